/*
 * Pairs a block string with its history and forecast point lists.
 */
package app.earnings.model

data class EarningChartBlock(
    val block: String,
    val history: List<EarningChartHistoryPoint>,
    val forecast: List<EarningChartForecastPoint>
)
