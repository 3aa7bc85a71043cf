/*
 * Pairs a key string with the label string shown for it.
 */
package app.ui.components

data class PickerRow(
    val key: String,
    val label: String,
)
