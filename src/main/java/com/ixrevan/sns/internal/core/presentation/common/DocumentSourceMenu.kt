/*
 * Shows a two-item popup anchored to a view that lets the user choose camera or gallery as the
 * document source, then calls cameraCallback or galleryCallback. The labels come from the strings
 * handed over by withDynamicStrings, so the popup is built only inside that callback. Each item
 * logs its click through AnalyticsTracker before running its callback, and both icons share one
 * tint colour.
 */
package com.ixrevan.sns.internal.core.presentation.common

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.ixrevan.sns.R
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.helper.SNSViewHelper
import com.ixrevan.sns.core.theme.SNSColorElement
import com.ixrevan.sns.internal.core.analytics.AnalyticsTracker
import com.ixrevan.sns.internal.core.analytics.Control

/**
 * Holds no state beyond the two callbacks, and each call to showDocumentSourceMenu builds and
 * shows a new popup.
 */
internal class DocumentSourceMenu(
    fragment: BaseFragment,
    private val cameraCallback: () -> Unit,
    private val galleryCallback: () -> Unit
) : OffsetHandler(fragment) {

    fun showDocumentSourceMenu(anchorView: View) {
        withDynamicStrings { strings ->
            showPopup(
                anchorView = anchorView,
                cameraLabelText = strings["sns_prompt_documentSource_action_camera"],
                galleryLabelText = strings["sns_prompt_documentSource_action_gallery"],
                onGalleryItemClick = {
                    galleryCallback()
                },
                onCameraItemClick = {
                    cameraCallback()
                }
            )
        }
    }

    @SuppressLint("RestrictedApi")
    private fun showPopup(
        anchorView: View,
        cameraLabelText: CharSequence,
        galleryLabelText: CharSequence,
        onGalleryItemClick: () -> Unit,
        onCameraItemClick: () -> Unit
    ) {
        val popupContext = hostFragment().requireContext()
        // The themed CONTENT_WEAK colour is used when resolveColor finds one; otherwise the
        // sns_contentWeak resource colour applies.
        val popupTintColor =
            SNSViewHelper.resolveColor(anchorView, SNSColorElement.CONTENT_WEAK)
                ?: ContextCompat.getColor(popupContext, R.color.sns_contentWeak)

        PopupMenu(popupContext, anchorView).apply {
            // Forces the item icons to be drawn in the popup.
            setForceShowIcon(true)

            // Both items use id 0 and order 0, so they appear in insertion order (camera first)
            // and are told apart only by their own click listeners.
            menu.add(Menu.NONE, 0, 0, cameraLabelText).apply {
                setOnMenuItemClickListener {
                    AnalyticsTracker.trackClick(analyticsScreen(), Control.DocumentSourceCamera)
                    onCameraItemClick.invoke()
                    // Returning true marks the click as handled.
                    true
                }

                setIcon(
                    SNSViewHelper.getIcon(popupContext, SNSIconHandler.SNSCommonIcons.ICON_CAMERA.imageName).apply {
                        // The tint is applied only when getIcon returns a drawable. A null icon is
                        // still passed to setIcon.
                        this?.setTintList(ColorStateList.valueOf(popupTintColor))
                    }
                )
            }

            menu.add(Menu.NONE, 0, 0, galleryLabelText).apply {
                setOnMenuItemClickListener {
                    AnalyticsTracker.trackClick(analyticsScreen(), Control.DocumentSourceGallery)
                    onGalleryItemClick.invoke()
                    true
                }

                setIcon(
                    SNSViewHelper.getIcon(popupContext, SNSIconHandler.SNSCommonIcons.GALLERY_SMALL.imageName).apply {
                        this?.setTintList(ColorStateList.valueOf(popupTintColor))
                    }
                )
            }
        }.show()
    }

}
