/*
 * One metadata key paired with its value as plain text.
 */
package app.transactions.serializers

data class TransactionMetadataEntryDto(
    val key: String,
    val value: String,
)
