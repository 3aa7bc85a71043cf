/*
 * One past date with its period reward and cumulative reward.
 */
package app.earnings.model

import java.util.Date

data class EarningChartHistoryPoint(
    val date: Date,
    val periodReward: Double,
    val cumulativeReward: Double
)
