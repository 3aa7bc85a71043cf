/*
 * Holds one transaction with the display values prepared for its row.
 */
package app.files.ui

import app.transaction.Transaction

data class TransactionRowUiModel(
    val transaction: Transaction,
    val iconLoadData: Any?,
    val amountDisplay: String,
    val statusLabel: String,
)
