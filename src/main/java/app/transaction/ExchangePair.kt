/*
 * Links two transaction IDs as one exchange; every field may be null.
 */
package app.transaction

data class ExchangePair(
    val pairId: String?,
    val exchangeType: String?,
    val fromTransactionId: Int?,
    val toTransactionId: Int?,
    val currencies: List<String>?
)
