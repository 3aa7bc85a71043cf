/*
 * Carries a deposit's amount, fees and total in raw and formatted form, with limits.
 */
package account

data class DepositFeesLimit(
    val amount: String?,
    val totalFees: Double?,
    val totalAmount: Double?,
    val formattedAmount: String?,
    val formattedTotalFees: String?,
    val formattedTotalAmount: String?,
    val min: String?,
    val max: String?
)
