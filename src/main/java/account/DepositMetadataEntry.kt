/*
 * A single key and value pair, both non-null strings.
 */
package account

data class DepositMetadataEntry(val key: String, val value: String)
