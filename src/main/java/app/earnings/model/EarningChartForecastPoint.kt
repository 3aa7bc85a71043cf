/*
 * One forecast date with projected balance, period reward and cumulative reward.
 */
package app.earnings.model

import java.util.Date

data class EarningChartForecastPoint(
    val date: Date,
    val projectedBalance: Double,
    val periodReward: Double,
    val cumulativeReward: Double
)
