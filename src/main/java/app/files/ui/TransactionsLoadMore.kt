/*
 * Decides whether to fetch the next transactions page and, if so, launches the view model's load.
 * It checks the UI-side list state, then the view model's own state, then a two-second wait after
 * a failed page, returning early at any failed check.
 */
package app.files.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import transactions.LoadState
import transactions.TransactionsUiState
import com.lordavo.app.feature.transactions.viewmodel.TransactionsViewModel
import kotlinx.coroutines.launch

class TransactionsLoadMore(
    private val viewModel: TransactionsViewModel,
    private val visible: State<Boolean>,
    private val listState: MutableState<TransactionsUiState>
) {
    suspend operator fun invoke() {
        // Stop when hidden, when there are no items, or when a load or refresh is already running.
        if (!this.visible.value || this.listState.value.items.isEmpty() || !this.listState.value.hasNextPage || this.listState.value.loadingMore || this.listState.value.loadState == LoadState.LOADING || this.listState.value.refreshing) {
            return
        }
        val currentState = this.viewModel.mutableState.value
        // The view model's own state is checked again here, and page >= lastPage means no page
        // remains.
        if (currentState.loadingMore || currentState.refreshing || currentState.loadState == LoadState.LOADING || !currentState.hasNextPage || currentState.page >= currentState.lastPage) {
            return
        }
        // Skip if the next page was already requested less than two seconds ago
        if (currentState.failedPage != null && currentState.failedPage == currentState.page + 1 && System.currentTimeMillis() - currentState.failedAtMillis < 2000) {
            return
        }
        // The load runs in viewModelScope, so invoke returns before loading ends.
        viewModel.viewModelScope.launch {
            this@TransactionsLoadMore.viewModel.loadNextPage()
        }
    }
}
