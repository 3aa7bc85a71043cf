/*
 * Renders the transaction rows as a lazily composed vertical list spaced 10dp apart. It uses side
 * padding from the theme and leaves 40dp below the last row. Each item is delegated to
 * TransactionRowItemContent by its index, and the caller-owned listState holds the scroll position
 * across recompositions.
 */
package app.files.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.transaction.Transaction
import app.ui.theme.AppDimens
import transactions.TransactionsUiState

@Composable
fun TransactionListContent(
    listState: LazyListState,
    rows: List<TransactionRowUiModel>,
    onRowClick: (Transaction) -> Unit,
    rowModelSpec: TransactionsUiState,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(
            start = AppDimens.horizontalPadding,
            end = AppDimens.horizontalPadding,
            bottom = 40.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // All items share one content type, so Compose may reuse any row's composition for another
        // row. No keys are given, so items are identified by their position in rows.
        itemsIndexed(
            items = rows,
            contentType = { _, _ -> "transaction_row" },
        ) { index, _ ->
            TransactionRowItemContent(
                rows = rows,
                onRowClick = onRowClick,
                index = index,
            )
        }
    }
}
