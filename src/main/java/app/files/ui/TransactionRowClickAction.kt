/*
 * Binds one row to a transaction callback, passing that row's transaction when invoked.
 */
package app.files.ui

import app.transaction.Transaction

class TransactionRowClickAction(
    private val onClick: (Transaction) -> Unit,
    private val row: TransactionRowUiModel,
) : () -> Unit {
    override fun invoke() {
        onClick(row.transaction)
    }
}
