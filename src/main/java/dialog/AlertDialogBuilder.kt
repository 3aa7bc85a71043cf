package dialog

import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/**
 * The live-chat library's alert dialog builder: the dialog is made at once in the given theme
 * (alertDialog is null when the context cannot hold one), and each setter applies to it.
 */
class AlertDialogBuilder(context: Context, themeResId: Int) {

    val alertDialog: AlertDialog? = runCatching { AlertDialog.Builder(context, themeResId).create() }.getOrNull()

    /** The positive button, once the dialog is shown. */
    lateinit var dialogPositiveTextView: TextView
        private set

    /** The dialog's icon. */
    var zsIQAlertDialogBuilderResId: Int = 0
        set(value) {
            field = value
            alertDialog?.setIcon(value)
        }

    fun setTitle(title: CharSequence?): AlertDialogBuilder = apply { alertDialog?.setTitle(title) }

    fun setMessage(message: CharSequence?): AlertDialogBuilder = apply { alertDialog?.setMessage(message) }

    fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): AlertDialogBuilder =
        apply { alertDialog?.setButton(DialogInterface.BUTTON_POSITIVE, text, listener) }

    fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): AlertDialogBuilder =
        apply { alertDialog?.setButton(DialogInterface.BUTTON_NEGATIVE, text, listener) }

    /** Shows the dialog; null when there is none. */
    fun show(): AlertDialogBuilder? {
        val dialog = alertDialog ?: return null
        dialog.show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.let { dialogPositiveTextView = it }
        return this
    }
}
