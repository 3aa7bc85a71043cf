/*
 * Receives a selected ContentState; the argument may be null.
 */
package app.ui.components

interface SelectionListener {
    fun onSelected(item: ContentState?)
}
