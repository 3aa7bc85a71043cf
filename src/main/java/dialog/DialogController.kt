package dialog

/**
 * Closes a shown dialog, either as a cancel or as a plain dismiss.
 */
interface DialogController {
    fun onCancel()

    fun dismiss()
}
