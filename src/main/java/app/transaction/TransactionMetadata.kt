/*
 * String-keyed lookup tables for transaction statuses and types; the three optional maps may be
 * null, and paymentMethods keeps insertion order.
 */
package app.transaction

data class TransactionMetadata(
    val statuses: Map<String, String>,
    val type: Map<String, String>,
    val paymentMethods: LinkedHashMap<String, String>?,
    val transactionTypeImages: Map<String, String>?,
    val paymentMethodIcons: Map<String, String>?,
)
