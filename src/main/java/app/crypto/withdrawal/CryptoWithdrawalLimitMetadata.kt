/*
 * Groups three nullable strings: minimum limit, maximum limit and USD amount.
 */
package app.crypto.withdrawal

data class CryptoWithdrawalLimitMetadata(
    val minLimit: String?,
    val maxLimit: String?,
    val amountInUsd: String?
)
