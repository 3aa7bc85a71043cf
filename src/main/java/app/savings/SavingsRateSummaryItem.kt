/*
 * A titled rate row with a value, an optional description and an optional asset category.
 */
package app.savings

data class SavingsRateSummaryItem(
    val title: String,
    val value: String,
    val description: String? = null,
    val category: AssetType? = null
)
