/*
 * Composes one list row by index and passes its icon, amount and status to showStatus. The click
 * action is remembered per callback and row, so it is rebuilt only when either changes.
 */
package app.files.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.transaction.Transaction

@Composable
fun TransactionRowItemContent(
    rows: List<TransactionRowUiModel>,
    onRowClick: (Transaction) -> Unit,
    index: Int,
) {
    val row = rows[index]
    val click = remember(onRowClick, row) { TransactionRowClickAction(onClick = onRowClick, row) }

    showStatus(
        transaction = row.transaction,
        model = row.iconLoadData,
        amount = row.amountDisplay,
        onClick = click,
        label = row.statusLabel,
    )
}
