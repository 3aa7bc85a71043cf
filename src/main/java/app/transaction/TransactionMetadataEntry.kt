/*
 * One key and value pair of transaction metadata, both plain strings.
 */
package app.transaction

data class TransactionMetadataEntry(
    val key: String,
    val value: String,
)
