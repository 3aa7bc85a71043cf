package selection

/**
 * The current selection of a text field, read as a snapshot.
 */
fun interface SelectionState {
    fun snapshot(): Any?
}
