/*
 * Transaction type with numeric code and label; the label-only constructor sets type 0 and no
 * description.
 */
package app.transaction

data class TransactionType(
    val type: Int,
    val label: String,
    val description: String?,
) {
    constructor(label: String) : this(0, label, null)
}
