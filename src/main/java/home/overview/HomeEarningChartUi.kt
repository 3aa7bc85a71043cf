package home.overview

import app.earnings.model.BalanceChartPoint
import java.util.Date

/**
 * Chart series and axis labels for the home earning chart.
 */
data class HomeEarningChartUi(
    val monthlyHistory: List<BalanceChartPoint> = emptyList(),
    val totalHistory: List<BalanceChartPoint> = emptyList(),
    val monthlyForecast: List<BalanceChartPoint> = emptyList(),
    val totalForecast: List<BalanceChartPoint> = emptyList(),
    val xAxisLabels: List<String> = emptyList(),
    val forecastStartsAt: Date? = null,
)
