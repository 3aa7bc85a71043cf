/*
 * Requests another page of news when the list is visible and both the captured state and the
 * model's current state allow loading more, passing bd.b_2 to yf.f_2.i on the model's
 * viewModelScope.
 */
package app.news.ui

import androidx.lifecycle.viewModelScope
import com.lordavo.app.feature.news.viewmodel.NewsListViewModel
import kotlin.text.StringsKt
import newsstate.NewsListUiState
import t0.n1_2
import yf.D_2

class NewsListEffect(
    val initialState: NewsListUiState.Content?,
    val viewModel: NewsListViewModel,
    val isVisible: n1_2<Boolean>
) : suspend (D_2) -> Unit {
    override suspend fun invoke(scope: D_2) {
        if (isVisible.value) {
            if (initialState != null && StringsKt.H(initialState.query) && initialState.canLoadMore && !initialState.isLoadingMore) {
                // The captured state may be stale, so the live Content state is checked again
                // before anything is passed on.
                val loadMore = viewModel.uiState.a.value as? NewsListUiState.Content
                if (loadMore != null && loadMore.canLoadMore && !loadMore.isLoadingMore) {
                    yf.f_2.i(
                        viewModel.viewModelScope, null, null, bd.b_2(viewModel, loadMore, null), 3
                    )
                }
            }
        }
    }
}
