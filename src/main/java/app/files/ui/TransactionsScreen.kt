package app.files.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.FilterSelector
import app.transaction.Transaction
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import com.lordavo.app.R
import com.lordavo.app.feature.transactions.viewmodel.TransactionsViewModel
import transactions.LoadState
import transactions.TransactionsDateFilter

/**
 * The transaction list with its four filters (status, type, currency, dates), pull to refresh and
 * paging. A tap on a row goes to onTransactionClick; each filter's sheet is opened by its caller.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun TransactionsScreen(
    onTransactionClick: (Transaction) -> Unit,
    onStatusFilterClick: () -> Unit,
    onTypeFilterClick: () -> Unit,
    onCurrencyFilterClick: () -> Unit,
    onDateFilterClick: () -> Unit,
    viewModel: TransactionsViewModel,
) {
    val state by viewModel.state.collectAsState()
    val listState = rememberLazyListState()
    val rows = remember(state.items) {
        state.items.map { TransactionRowUiModel(it, it.currency.logoUrl.ifBlank { null }, "${it.amount} ${it.currency.code}", it.transactionType.label) }
    }
    Column(modifier = Modifier.fillMaxSize().padding(top = 16.dp)) {
        Text(
            text = stringResource(R.string.nav_tab_transactions),
            color = AppColors.textPrimary,
            style = TextStyles.titleLarge,
            modifier = Modifier.padding(horizontal = AppDimens.horizontalPadding),
        )
        FlowRow(
            modifier = Modifier.fillMaxWidth().padding(AppDimens.horizontalPadding, 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            val selector = Modifier.height(36.dp)
            FilterSelector(state.statusLabel, onStatusFilterClick, selector)
            FilterSelector(state.typeLabel, onTypeFilterClick, selector)
            FilterSelector(state.searchQuery?.takeIf { it.isNotEmpty() } ?: stringResource(2131953284), onCurrencyFilterClick, selector)
            val dates = if (state.dateFilter == TransactionsDateFilter.DATE_RANGE) "${state.fromDate} – ${state.toDate}" else stringResource(R.string.transactions_all_dates)
            FilterSelector(dates, onDateFilterClick, selector)
        }
        // 0 while the first page loads, 1 when nothing matches, 2 for the list.
        val mode = when {
            state.items.isEmpty() && state.loadState == LoadState.LOADING -> 0
            state.items.isEmpty() -> 1
            else -> 2
        }
        val pullState = rememberPullToRefreshState()
        PullToRefreshBox(
            isRefreshing = state.refreshing,
            onRefresh = viewModel::refreshTransactions,
            modifier = Modifier.weight(1f),
            state = pullState,
            indicator = { TransactionDividerContent(mode == 0, state, pullState) },
        ) {
            TransactionsListScaffold(mode, listState, rows, onTransactionClick, state)
        }
    }
    // The next page is asked for when the last row comes into view.
    val atEnd = remember { derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == listState.layoutInfo.totalItemsCount - 1 } }
    val uiState = remember { mutableStateOf(state) }
    uiState.value = state
    LaunchedEffect(atEnd.value, state.items.size) {
        TransactionsLoadMore(viewModel, atEnd, uiState)()
    }
}
