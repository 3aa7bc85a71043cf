/*
 * Pairs a value of any type with the text label shown for it.
 */
package app.chart

data class ChartSourceOption<T>(
    val value: T,
    val label: String
)
