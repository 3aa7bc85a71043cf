/*
 * Binds the shared pager to the transaction history paging fields in state. Previous, next and
 * direct page choices are returned to the caller's callbacks.
 */
package app.savings.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.savings.SavingsUiState
import app.ui.components.showPager
import app.ui.theme.AppDimens

@Composable
fun RegisterStepContent(state: SavingsUiState, onPrevious: () -> Unit, onNext: () -> Unit, onIndexChange: (Int) -> Unit) {
    // historyLastPage is used as the page count. Paging input stays off while
    // isLoadingNextHistoryPage is true, and it comes back when that flag clears.
    showPager(
        currentPage = state.historyCurrentPage,
        pageCount = state.historyLastPage,
        onPrevious = onPrevious,
        onNext = onNext,
        onPageSelected = onIndexChange,
        modifier = Modifier.fillMaxWidth().padding(AppDimens.I),
        enabled = !state.isLoadingNextHistoryPage
    )
}
