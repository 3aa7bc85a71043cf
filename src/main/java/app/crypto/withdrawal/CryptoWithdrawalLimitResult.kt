/*
 * Combines nullable amount and fee strings, other-currency fees and limit metadata, each nullable.
 */
package app.crypto.withdrawal

data class CryptoWithdrawalLimitResult(
    val amount: String?,
    val grossAmount: String?,
    val totalFee: String?,
    val feeOtherCurrency: ArrayList<CryptoWithdrawalFeeCurrency>?,
    val metadata: CryptoWithdrawalLimitMetadata?
)
