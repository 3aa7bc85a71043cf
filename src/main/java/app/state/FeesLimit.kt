package app.state

/**
 * Fees and limits of a fiat withdrawal. Every amount stays text as the server sent it, and any of
 * them may be absent.
 */
data class FeesLimit(
    val feePercent: String?,
    val fixedFee: String?,
    val totalFee: String?,
    val fees: List<FeeItem>,
    val minimum: String?,
    val maximum: String?,
)
