package com.zoho.livechat.android.modules.common.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog

/**
 * The library's alert dialog: a title, a message and up to three buttons.
 */
object MobilistenAlertDialog {

    @JvmStatic
    @JvmOverloads
    fun display(
        context: Context,
        title: String?,
        messageText: CharSequence?,
        positiveButtonText: String?,
        positiveButtonListener: DialogInterface.OnClickListener?,
        neutralButtonText: String? = null,
        negativeButtonText: String? = null,
        negativeButtonListener: DialogInterface.OnClickListener? = null,
        @ColorInt positiveButtonColor: Int? = null,
        @ColorInt negativeButtonColor: Int? = null,
        onDismissListener: DialogInterface.OnDismissListener? = null,
        cancelable: Boolean = true
    ): AlertDialog {
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(messageText)
            .setPositiveButton(positiveButtonText, positiveButtonListener)
            .setCancelable(cancelable)
            .apply {
                neutralButtonText?.let { setNeutralButton(it, null) }
                negativeButtonText?.let { setNegativeButton(it, negativeButtonListener) }
                onDismissListener?.let { setOnDismissListener(it) }
            }
            .create()
        dialog.setOnShowListener {
            positiveButtonColor?.let { dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(it) }
            negativeButtonColor?.let { dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(it) }
        }
        dialog.show()
        return dialog
    }
}
