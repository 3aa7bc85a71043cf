/*
 * Holds a single balance value paired with its date.
 */
package app.earnings.model

import java.util.Date

data class BalanceChartPoint(
    val value: Double,
    val date: Date
)
