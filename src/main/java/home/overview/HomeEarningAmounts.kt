package home.overview

/**
 * Earning amounts shown on the home screen.
 */
data class HomeEarningAmounts(
    val total: String = "--",
    val uexCoin: String = "--",
    val savings: String = "--",
    val staking: String = "--",
    val referral: String = "--",
    val pnlTodayText: String = "",
    val isPnlPositive: Boolean = true,
    val isPnlEmpty: Boolean = true,
)
