/*
 * News post screen state: loading, or a post with its HTML body, view count and latest news.
 */
package app.news.state

import app.toast.UiState
import home.overview.HomeNewsItem
import news.NewsPost

internal sealed interface NewsState : UiState {

    data class Content(
        val post: NewsPost,
        val contentHtml: String,
        val viewsCount: Int,
        val latestNewsItems: List<HomeNewsItem>,
        val isLatestNewsLoading: Boolean,
    ) : NewsState

    data object Loading : NewsState
}
