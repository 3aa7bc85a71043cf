/*
 * Pairs a currency id and code with a fee amount kept as text.
 */
package app.crypto.withdrawal

data class CryptoWithdrawalFeeCurrency(
    val id: Int,
    val code: String,
    val amount: String
)
