package app.ui.components

import androidx.compose.ui.text.input.TextFieldValue

/** Shared one-argument lambda for list items, chosen by [variant]. */
@Suppress("UNCHECKED_CAST")
internal class SwitchLambda(
    private val variant: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?) -> Any? {
    /**
     * The casts are unchecked, so arguments that don't match the variant throw ClassCastException.
     */
    override fun invoke(input: Any?): Any? {
        when (variant) {
            0 -> {
                // No content type for the item at the given index
                val index = (input as Number).toInt()
                (second as List<*>)[index]
                // The list read still throws for an out-of-range index before null is returned.
                return null
            }
            1 -> {
                val index = (input as Number).toInt()
                val item = (second as List<*>)[index]
                return (first as (Any?) -> Any?).invoke(item)
            }
            else -> {
                // Forwards only values that differ from the current one
                val value = input as TextFieldValue
                // Compared with equals, so an equal value never reaches second.
                if (first as TextFieldValue != value) {
                    (second as (Any?) -> Any?).invoke(value)
                }
                return Unit
            }
        }
    }
}
