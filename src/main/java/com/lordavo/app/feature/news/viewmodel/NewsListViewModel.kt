package com.lordavo.app.feature.news.viewmodel

import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.buycrypto.state.QuoteHolder
import app.buycrypto.state.RateHolder
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import app.news.state.SearchState
import app.toast.ToastSink
import solnerel.LoadNextPageContinuation
import solnerel.RefreshContinuation
import solnerel.SearchQueryChangedContinuation

/**
 * Drives the full news listing.
 */
internal class NewsListViewModel(
    internal val listRepository: RateHolder,
    internal val repository: QuoteHolder,
    toastSink: ToastSink,
) : UexStatefulViewModel<SearchState>(
    toastSink = toastSink,
    initialState = SearchState.Loading,
) {

    private var loadJob: Job? = null
    private var searchJob: Job? = null

    /** Loads the popular posts and the first page again. */
    fun onRefresh() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(block = RefreshContinuation(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Loads the page after the current one, unless one is loading or none is left. */
    fun loadMore(query: String?) {
        val content = state.value as? SearchState.Content ?: return
        if (content.isLoadingNextPage || !content.hasNextPage) return
        viewModelScope.launch(block = LoadNextPageContinuation(this, content, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Shows the typed query at once and filters by it after a pause in typing. */
    fun onSearchQueryChanged(query: String) {
        mutableState.update { current -> if (current is SearchState.Content) current.copy(inputQuery = query) else current }
        searchJob?.cancel()
        searchJob = viewModelScope.launch(block = SearchQueryChangedContinuation(this, query, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Stores the search query when the listing is showing content. */
    fun updateQuery(query: String) {
        // Outside Content the query is dropped, so text typed in any other state, such as Loading,
        // is not kept.
        mutableState.update { current ->
            if (current is SearchState.Content) {
                current.copy(
                    searchQuery = query,
                )
            } else {
                current
            }
        }
    }

    companion object
}
