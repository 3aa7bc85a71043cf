/*
 * Pairs a currency code with its resolved savings percentage as an immutable value.
 */
package app.savings

data class ResolvedSavingsRate(
    val code: String,
    val percent: Double
)
