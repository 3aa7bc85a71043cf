/*
 * Sets the news loading flag, fetches the first page of posts and stores up to six of them as news
 * items. Both state writes change only a SuccessState and write any other state back as it was.
 */
package app.home.balance

import app.core.util.UiState
import com.lordavo.app.feature.home.viewmodel.HomeViewModel
import home.overview.BalanceState
import home.overview.HomeNewsItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal suspend fun loadNewsCoroutine(scope: CoroutineScope, viewModel: HomeViewModel) {
    while (true) {
        val prev = viewModel.mutableState.value
        val updated =
            if (prev is BalanceState.SuccessState) prev.copy(isNewsLoading = true) else prev
        if (viewModel.mutableState.compareAndSet(
                expect = prev,
                update = updated
            )
        ) break
    }
    val result = viewModel.balanceRepository.repository.getPosts(1)
    // Throws here if the job was cancelled, for example when refreshCoroutine replaces pollJob, so
    // a cancelled load writes nothing.
    scope.ensureActive()
    // A failed result gives an empty list.
    val newsItems = (result as? UiState.Success)?.data?.posts?.map { post ->
        HomeNewsItem(post.id, post.title, post.slug, post.coverImageUrl)
    }?.take(6) ?: emptyList()
    while (true) {
        val prev = viewModel.mutableState.value
        val updated = if (prev is BalanceState.SuccessState) {
            prev.copy(
                isNewsLoading = false,
                newsItems = if (result is UiState.Success) newsItems else prev.newsItems
            )
        } else {
            prev
        }
        if (viewModel.mutableState.compareAndSet(
                expect = prev,
                update = updated
            )
        ) break
    }
}
