/*
 * Builds and shows AlertDialogs from text or string resources, with optional extra buttons,
 * listeners and button colours. Each display call creates the dialog, applies the colours once it
 * is shown and returns it already visible. The resource-id overload resolves its strings and
 * delegates to the nullable-context text overload. The nullable-context overloads return null and
 * show nothing when no context is given.
 */
package com.zoho.livechat.android.modules.common.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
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
        // cancelable false stops both back presses and outside touches from closing the dialog.
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(messageText)
            .setPositiveButton(positiveButtonText, positiveButtonListener)
            .setCancelable(cancelable)
            .apply {
                // The neutral button has no listener, so clicking it only dismisses the dialog.
                neutralButtonText?.let { setNeutralButton(it, null) }
                // Both calls are skipped when no text is given, so that button is not shown.
                negativeButtonText?.let { setNegativeButton(it, negativeButtonListener) }
                onDismissListener?.let { setOnDismissListener(it) }
            }
            .create()
        // Buttons exist only once the dialog is shown, so colours are applied in the show listener
        // rather than right after create.
        dialog.setOnShowListener {
            // A null colour leaves the theme's button colour unchanged.
            positiveButtonColor?.let { dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(it) }
            negativeButtonColor?.let { dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(it) }
        }
        // The dialog is shown before it is returned, so callers get a visible dialog they can
        // dismiss.
        dialog.show()
        return dialog
    }

    /** A builder of the library's alert dialogs, for dialogs with their own content. */
    @JvmStatic
    fun getAlertDialogBuilder(context: Context): AlertDialog.Builder = AlertDialog.Builder(context)

    /**
     * The chat window's dialogs: title, message and positive, negative and neutral buttons with
     * their colours. Nothing shows without a context.
     */
    fun display(
        context: Context?,
        title: CharSequence?,
        message: CharSequence?,
        positiveButtonText: CharSequence?,
        positiveButtonClickListener: DialogInterface.OnClickListener?,
        @ColorInt positiveButtonColor: Int? = null,
        negativeButtonText: CharSequence? = null,
        negativeButtonClickListener: DialogInterface.OnClickListener? = null,
        @ColorInt negativeButtonColor: Int? = null,
        neutralButtonText: CharSequence? = null,
        neutralButtonClickListener: DialogInterface.OnClickListener? = null,
        isCancelable: Boolean = true,
        isCanceledOnTouchOutside: Boolean = true,
        onCancelListener: DialogInterface.OnCancelListener? = null,
        onDismissListener: DialogInterface.OnDismissListener? = null
    ): AlertDialog? {
        // A missing context, such as a detached fragment, gives null and no dialog.
        context ?: return null
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText, positiveButtonClickListener)
            .setCancelable(isCancelable)
            .apply {
                // Each optional button or listener is only set when supplied, so omitted buttons
                // do not appear.
                negativeButtonText?.let { setNegativeButton(it, negativeButtonClickListener) }
                neutralButtonText?.let { setNeutralButton(it, neutralButtonClickListener) }
                onCancelListener?.let { setOnCancelListener(it) }
                onDismissListener?.let { setOnDismissListener(it) }
            }
            .create()
        // Applied after create, independently of isCancelable, so back can cancel while outside
        // touches do not, or the other way round.
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        // The same show-time colouring as the first overload; the neutral button keeps the theme
        // colour.
        dialog.setOnShowListener {
            positiveButtonColor?.let { dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(it) }
            negativeButtonColor?.let { dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(it) }
        }
        // Shown immediately; the return value lets the caller dismiss it later.
        dialog.show()
        return dialog
    }

    /** The same dialog with its texts given as string resources. */
    fun display(
        context: Context?,
        @StringRes title: Int?,
        @StringRes message: Int,
        @StringRes positiveButtonText: Int,
        positiveButtonClickListener: DialogInterface.OnClickListener?,
        @ColorInt positiveButtonColor: Int?,
        @StringRes negativeButtonText: Int?,
        negativeButtonClickListener: DialogInterface.OnClickListener?,
        @ColorInt negativeButtonColor: Int?,
        neutralButtonText: CharSequence? = null,
        neutralButtonClickListener: DialogInterface.OnClickListener? = null,
        isCancelable: Boolean = true,
        isCanceledOnTouchOutside: Boolean = true
    ): AlertDialog? {
        // Checked before any getString call, since resolving the ids needs the context.
        context ?: return null
        // Title and negative text are resolved only when given. The neutral text passes through as
        // it is. This overload sets no cancel or dismiss listener.
        return display(
            context, title?.let { context.getString(it) }, context.getString(message), context.getString(positiveButtonText),
            positiveButtonClickListener, positiveButtonColor, negativeButtonText?.let { context.getString(it) }, negativeButtonClickListener,
            negativeButtonColor, neutralButtonText, neutralButtonClickListener, isCancelable, isCanceledOnTouchOutside
        )
    }
}
