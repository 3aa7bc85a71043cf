/*
 * Earnings totals for one range, with every figure, including today's PnL, kept as a String.
 */
package app.earnings.model

data class EarningSummary(
    val range: String,
    val total: String,
    val uexCoin: String,
    val staking: String,
    val saving: String,
    val referral: String,
    val pnlToday: String,
    val pnlTodayPercent: String
)
