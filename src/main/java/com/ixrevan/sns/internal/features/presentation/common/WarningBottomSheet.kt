/*
 * Fills a bottom sheet with a warning icon, a title and one button, shows it, and reports when it
 * closes. show inflates the warning layout into the given sheet view and tints the icon with the
 * theme's critical content color, when both a theme and that color are available. The button hides
 * the sheet, touches outside it are ignored, and onDismiss runs when the state callback reports
 * false.
 */
package com.ixrevan.sns.internal.features.presentation.common

import android.content.res.ColorStateList
import com.ixrevan.sns.R
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.presentation.helper.ThemeHelper
import com.ixrevan.sns.core.theme.SNSColorElement
import com.ixrevan.sns.core.widget.SNSCommonBottomSheetView
import com.ixrevan.sns.databinding.SnsWarningBottomSheetBinding
import com.ixrevan.sns.internal.core.common.setSafeOnClickListener

internal class WarningBottomSheet(
    private val view: SNSCommonBottomSheetView,
    private val onDismiss: () -> Unit,
) {

    fun show(title: CharSequence?, buttonText: CharSequence?) {
        // Each call inflates a new layout into the sheet view.
        val binding = SnsWarningBottomSheetBinding.bind(view.inflate(R.layout.sns_warning_bottom_sheet))

        binding.icon.setImageDrawable(
            ThemeHelper.getIconDrawable(view.context, SNSIconHandler.SNSCommonIcons.WARNING_OUTLINE.imageName)
        )

        // Without a current theme or a resolved color, the icon keeps its default tint.
        ThemeHelper.getCurrentTheme()?.let { theme ->
            ThemeHelper.getColor(theme, SNSColorElement.CONTENT_CRITICAL, ThemeHelper.isDarkTheme(view))?.let {
                binding.icon.imageTintList = ColorStateList.valueOf(it)
            }
        }

        binding.title.text = title

        binding.button.text = buttonText
        // The button only hides the sheet; onDismiss follows from the state callback.
        binding.button.setSafeOnClickListener {
            view.hide()
        }

        // Notify only once the sheet has been closed.
        view.setStateCallback {
            if (it == false) {
                onDismiss()
            }
        }
        // Outside touches cannot close the sheet, so it is normally closed with the button.
        view.setDismissOnTouchOutside(false)
        view.show()
    }
}
