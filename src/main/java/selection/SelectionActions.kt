package selection

/**
 * Clipboard and selection commands of a text field's context menu.
 */
interface SelectionActions {
    fun copy(cancelSelection: Boolean)

    fun cut(cancelSelection: Boolean)

    fun selectAll()
}
