/*
 * Pairs a value of any type with its display label.
 */
package app.chart

data class ChartIntervalOption<T>(
    val value: T,
    val label: String,
)
