/*
 * Chooses the transaction list body from an integer mode. It cross-fades between a centered
 * loading spinner, an empty-state message and the scrolling list whenever the mode changes. Row
 * data, the click callback and the list state are passed straight through to
 * TransactionListContent, and the other two branches do not use them.
 */
package app.files.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.transaction.Transaction
import app.components.EmptyState
import app.ui.components.ProgressBar
import transactions.TransactionsUiState

// selectionMode: 0 shows the loading spinner, 1 the empty state, anything else the list.
@Composable
fun TransactionsListScaffold(
    selectionMode: Int,
    listState: LazyListState,
    rows: List<TransactionRowUiModel>,
    onRowClick: (Transaction) -> Unit,
    rowModelSpec: TransactionsUiState,
) {
    // Because the content lambda branches on target rather than selectionMode, the outgoing body
    // keeps drawing its own branch while it fades out.
    AnimatedContent(
        targetState = selectionMode,
        modifier = Modifier.fillMaxSize(),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "transactions_list_body",
    ) { target ->
        when (target) {
            0 -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                ProgressBar(size = 56.dp, strokeWidth = 8.dp)
            }

            // The empty state is pinned near the top rather than vertically centered, inset 40dp
            // at the sides and 50dp above and below.
            1 -> Box(modifier = Modifier.fillMaxSize()) {
                EmptyState(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(horizontal = 40.dp, vertical = 50.dp),
                    image = painterResource(2131231079),
                    title = stringResource(2131953286),
                    message = stringResource(2131953285),
                )
            }

            else -> TransactionListContent(
                listState = listState,
                rows = rows,
                onRowClick = onRowClick,
                rowModelSpec = rowModelSpec,
            )
        }
    }
}
