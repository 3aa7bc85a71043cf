/*
 * Holds earning chart blocks with their range and period strings.
 */
package app.earnings.model

data class EarningChart(
    val range: String,
    val period: String,
    val blocks: List<EarningChartBlock>
)
