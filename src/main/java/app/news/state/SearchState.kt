/*
 * Search screen state: loading, or content with popular items, loaded posts, the typed and applied
 * queries, and paging progress; filteredPosts narrows the loaded posts locally by the applied
 * query.
 */
package app.news.state

import app.toast.UiState
import home.overview.HomeNewsItem
import news.NewsPost

internal sealed interface SearchState : UiState {

    data class Content(
        val popularItems: List<HomeNewsItem> = emptyList(),
        val posts: List<NewsPost> = emptyList(),
        val inputQuery: String = "",
        val searchQuery: String = "",
        val isLoadingNextPage: Boolean = false,
        val hasNextPage: Boolean = false,
        val currentPage: Int = 1,
        val lastPage: Int = 1,
    ) : SearchState {

        /** Posts whose title or excerpt contains the trimmed search query, ignoring case. */
        fun filteredPosts(): List<NewsPost> {
            // Trimming makes a query of only spaces count as empty.
            val query = searchQuery.trim()
            if (query.isEmpty()) {
                // With no query, the same list is returned unfiltered.
                return posts
            }
            // Matches keep their original order; for example, the query "btc" keeps a post titled
            // "BTC rally".
            val arrayList = ArrayList<NewsPost>()
            for (newsPost in posts) {
                if (newsPost.title.contains(query, ignoreCase = true) || newsPost.excerpt.contains(query, ignoreCase = true)) {
                    arrayList.add(newsPost)
                }
            }
            return arrayList
        }
    }

    data object Loading : SearchState
}
