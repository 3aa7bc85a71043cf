package reducers

import app.news.state.SearchState
import news.NewsPage

/**
 * A state update that the news list applies with updateState; [kind] 4 appends a loaded page to
 * the listing and takes its paging, ending the page load.
 */
internal class StateUpdate(private val kind: Int, private val page: NewsPage) : (SearchState) -> SearchState {
    override fun invoke(state: SearchState): SearchState =
        if (kind != 4 || state !is SearchState.Content) state else state.copy(
            posts = state.posts + page.posts,
            currentPage = page.currentPage,
            lastPage = page.lastPage,
            hasNextPage = page.currentPage < page.lastPage,
            isLoadingNextPage = false,
        )
}
