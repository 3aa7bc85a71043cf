/*
 * Wraps a single nullable amount string for a created crypto withdrawal.
 */
package app.crypto.withdrawal

data class CryptoWithdrawalCreateResult(
    val amount: String?
)
