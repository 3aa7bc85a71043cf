package com.lordavo.app.feature.news.viewmodel

import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.buycrypto.state.QuoteHolder
import app.buycrypto.state.RateHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import app.news.state.SearchState
import app.toast.ToastSink

/**
 * Drives the full news listing.
 */
internal class NewsListViewModel(
    private val listRepository: RateHolder,
    private val repository: QuoteHolder,
    toastSink: ToastSink,
) : UexStatefulViewModel<SearchState>(
    toastSink = toastSink,
    initialState = SearchState.Loading,
) {

    private var loadJob: Job? = null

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
