/*
 * Pairs a transfer type's value string with its display label.
 */
package app.state

data class WithdrawalTransferType(
    val value: String,
    val label: String
)
