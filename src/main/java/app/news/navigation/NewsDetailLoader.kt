/*
 * Starts loading a news detail page for a slug. It hands the detail view model the posts already
 * loaded by the list view model, and the detail view model's job and key stop duplicate loads.
 */
package app.news.navigation

import app.news.state.SearchState
import com.lordavo.app.feature.news.viewmodel.NewsDetailViewModel
import com.lordavo.app.feature.news.viewmodel.NewsListViewModel
import home.overview.HomeNewsItem

internal class NewsDetailLoader(
    private val detailViewModel: NewsDetailViewModel,
    private val newsSlug: String,
    private val listViewModel: NewsListViewModel
) {
    fun load() {
        // The list is used only when the list state is Content; in any other state the detail load
        // gets an empty list.
        val listItems = (listViewModel.state.value as? SearchState.Content)?.posts
        val mappedItems = listItems?.map { post ->
            HomeNewsItem(
                id = post.id,
                title = post.title,
                slug = post.slug,
                coverImageUrl = post.coverImageUrl
            )
        }.orEmpty()
        // The slug is stripped of whitespace and then slashes, so " /post-1/ " becomes "post-1"; a
        // blank result loads nothing.
        val target = newsSlug.trim().trim('/')
        if (target.isEmpty()) {
            return
        }
        // Skip reloading while a load for the same slug is still running
        if (detailViewModel.loadJob?.isActive == true && detailViewModel.currentKey == target) {
            return
        }

        // The running job, which is for another slug at this point, is cancelled before the new
        // key is recorded and the new load starts.
        detailViewModel.loadJob?.cancel()
        detailViewModel.currentKey = target
        detailViewModel.load(
            target,
            ArrayList(
                mappedItems.filter { item ->
                    item.slug.isNotBlank()
                }
            )
        )
    }
}
