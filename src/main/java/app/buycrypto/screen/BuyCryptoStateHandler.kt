/*
 * Puts three unrelated single-argument callbacks behind one class. Kind 0 expects a
 * SelectableItem, while every other kind expects a LazyListScope to fill, and first and second
 * must hold the types each branch casts them to.
 */
package app.buycrypto.screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.core.model.SelectableItem
import app.news.state.SearchState
import app.news.ui.NewsDetailPreviews
import app.news.ui.NewsItemsContent
import app.ticket.TicketChatUiState
import app.tickets.ui.TicketChatLineItem
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import news.NewsPost

/**
 * Single-argument callback whose behaviour is selected by [kind]:
 * 0 applies a currency selection, 1 fills the ticket chat list, any other value fills the news search list.
 */
@Suppress("UNCHECKED_CAST")
class BuyCryptoStateHandler(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Pass the chosen currency to the view model, then hide the selection.
                val id = (value as SelectableItem).id
                (first as BuyCryptoViewModel).onCurrencySelected(id)
                (second as MutableState<Boolean>).value = false
            }
            1 -> {
                val scope = value as LazyListScope
                val uiState = first as TicketChatUiState
                val replies = uiState.replies
                val presentDownloadDialog = second as (String) -> Unit
                // Items are keyed by reply id, so ids must be unique within the list; a duplicate
                // key makes the lazy list throw.
                scope.items(replies, key = { it.id }) { line ->
                    TicketChatLineItem(line = line, uiState = uiState, presentDownloadDialog = presentDownloadDialog)
                }
            }
            else -> {
                val scope = value as LazyListScope
                val onPostClick = second as (NewsPost) -> Unit
                when (val state = first as SearchState) {
                    // While loading, the list holds a single placeholder item keyed "loading" and
                    // no posts.
                    SearchState.Loading -> scope.item(key = "loading", content = NewsDetailPreviews.detailPreview)
                    is SearchState.Content -> {
                        // The empty state shows only when the typed query, ignoring surrounding
                        // spaces, equals the query that produced the results and nothing matched;
                        // while the user is still typing a different query, an empty result just
                        // renders no rows.
                        if (state.inputQuery.trim() == state.searchQuery.trim() && state.filterPosts().isEmpty()) {
                            scope.item(key = "empty_state", content = NewsDetailPreviews.errorPreview)
                        } else {
                            val posts = state.filterPosts()
                            scope.items(posts, key = { it.id }) { post ->
                                NewsItemsContent(post, onPostClick)
                            }
                            // The next-page footer is added after the posts so it sits at the end
                            // of the list.
                            if (state.isLoadingNextPage) {
                                scope.item(key = "loading_next", content = NewsDetailPreviews.listPreview)
                            }
                        }
                    }
                }
            }
        }
    }
}
