/*
 * Drives a paged, filterable transaction list. Filter setters write labels and search text into
 * the state and restart loading from page one, while refresh first reloads metadata and then loads
 * page one. Each load turns the current date filter into an ISO from/to pair and the status and
 * type labels into metadata keys before calling the source. One shared result handler then
 * replaces or appends items: appending drops items whose id is already listed, and a failed append
 * steps the page back and records the failed page with its time. Only reloads started by filter
 * changes are cancelled when a newer one starts.
 */
package com.lordavo.app.feature.transactions.viewmodel

import androidx.lifecycle.viewModelScope
import app.core.util.UiState
import app.core.util.ValueFormat
import app.network.UrlResolver
import app.toast.ToastSink
import app.transaction.Transaction
import app.transaction.TransactionsPage
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import ledger.TransactionMapper
import ledger.TransactionSource
import transactions.LoadState
import transactions.TransactionsDateFilter
import transactions.TransactionsUiState
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TransactionsViewModel(
    private val transactionsUseCase: TransactionSource,
    private val metaDataRepository: TransactionMapper,
    private val configRepository: UrlResolver,
    toastSink: ToastSink,
) : UexStatefulViewModel<TransactionsUiState>(
    toastSink,
    TransactionsUiState()
) {
    companion object {
        /**
         * Maps the selected status label back to its metadata key by searching the entries for a
         * matching value. "All Status", missing metadata or a label with no match all give null,
         * which means no status filter; if two entries share the label, the first found wins.
         */
        fun resolveStatusKey(state: TransactionsUiState): String? {
            val label = state.statusLabel
            if (label == "All Status") return null
            return state.metadata?.statuses?.entries?.find { it.value == label }?.key
        }

        /**
         * Same lookup for the type label, with "All Type" meaning no type filter.
         */
        fun resolveTypeKey(state: TransactionsUiState): String? {
            val label = state.typeLabel
            if (label == "All Type") return null
            return state.metadata?.type?.entries?.find { it.value == label }?.key
        }
    }

    /**
     * Cleared whenever a refresh loads metadata successfully.
     */
    private val itemCache = mutableMapOf<String, Transaction>()

    /**
     * Holds the latest filter-driven reload so the next one can cancel it; refresh and next-page
     * loads are not tracked here.
     */
    private var filterJob: Job? = null

    init {
        refreshTransactions()
    }

    /**
     * Gives the from and to dates as ISO strings, where null means no bound. TODAY and YESTERDAY
     * use the same day for both ends, and DATE_RANGE with either end unset falls back to no bounds
     * at all.
     */
    private fun dateRange(
        dateFilter: TransactionsDateFilter,
        fromDate: LocalDate?,
        toDate: LocalDate?,
    ): Pair<String?, String?> {
        val today = LocalDate.now()
        return when (dateFilter) {
            TransactionsDateFilter.ALL -> null to null
            TransactionsDateFilter.TODAY ->
                today.format(ValueFormat.isoDateFormatter).let { it to it }
            TransactionsDateFilter.YESTERDAY ->
                today.minusDays(1).format(ValueFormat.isoDateFormatter).let { it to it }
            TransactionsDateFilter.DATE_RANGE ->
                if (fromDate != null && toDate != null) {
                    fromDate.format(ValueFormat.isoDateFormatter) to toDate.format(ValueFormat.isoDateFormatter)
                } else {
                    null to null
                }
        }
    }

    /**
     * append decides between adding to the list and replacing it. A success also clears any
     * recorded failure. On an append failure with page 3 (already bumped by loadNextPage), page
     * becomes 2 and failedPage 3; at page 1, maxOf keeps the page at 1.
     */
    private fun applyLoadResult(
        result: UiState<TransactionsPage>,
        append: Boolean,
    ) {
        when (result) {
            is UiState.Success -> {
                mutableState.update {
                    it.copy(
                        loadState = LoadState.SUCCESS,
                        loadingMore = false,
                        items =
                            if (append) {
                                // Skip items that are already listed
                                val existingIds = it.items.map { i -> i.transactionId }.toSet()
                                // Old items stay first, followed by new ones in source order;
                                // duplicates within the new page itself are not filtered.
                                it.items + result.data.transactions.filter { i -> i.transactionId !in existingIds }
                            } else {
                                result.data.transactions
                            },
                        page = result.data.currentPage,
                        hasNextPage = result.data.hasNextPage,
                        lastPage = result.data.lastPage,
                        failedPage = null,
                        failedAtMillis = 0L,
                    )
                }
            }

            is UiState.Error -> {
                reportError(result.message)
                if (append) {
                    mutableState.update {
                        it.copy(
                            loadingMore = false,
                            page = maxOf(1, it.page - 1),
                            failedPage = it.page,
                            failedAtMillis = System.currentTimeMillis(),
                        )
                    }
                } else {
                    // A failed full load keeps the previous items in state and only marks the
                    // failure.
                    mutableState.update { it.copy(loadState = LoadState.FAILURE, loadingMore = false) }
                }
            }

            UiState.Loading -> {} // No action required
        }
    }

    /**
     * isRefresh true is the next-page path: it skips the LOADING state so the current list stays
     * shown, and it is passed on as append. Filters are read from the state snapshot taken after
     * that update.
     */
    private suspend fun loadTransactionPage(
        page: Int,
        isRefresh: Boolean,
    ) {
        if (!isRefresh) {
            mutableState.update { it.copy(loadState = LoadState.LOADING) }
        }
        val state = mutableState.value
        val range =
            dateRange(
                dateFilter = state.dateFilter,
                fromDate = state.fromDate,
                toDate = state.toDate
            )

        val result = transactionsUseCase.getPage(
            page,
            range.first,
            range.second,
            state.pairId,
            resolveStatusKey(state),
            resolveTypeKey(state)
        )
        applyLoadResult(result, isRefresh)
    }

    fun applyFiltersAndReload() {
        // The search text is sent as pairId, and an empty search becomes null so no pair filter is
        // applied.
        val savedSearch = mutableState.value.searchQuery?.takeIf { it.isNotEmpty() }
        mutableState.update {
            it.copy(
                loadState = LoadState.LOADING,
                loadingMore = false,
                items = emptyList(),
                page = 1,
                hasNextPage = false,
                lastPage = 1,
                failedPage = null,
                failedAtMillis = 0L,
                pairId = savedSearch,
            )
        }
        filterJob?.cancel()
        // Cancelling first stops a reload for older filters that may still be in flight.
        filterJob = viewModelScope.launch { loadTransactionPage(1, isRefresh = false) }
    }

    /**
     * Loads the page after the current one and appends its new items. On failure the page number
     * steps back and the failed page is kept with its time.
     */
    suspend fun loadNextPage() {
        val next = mutableState.value.page + 1
        // The page is bumped before the request so that the error handler can step back from it
        // and record it as the failed page.
        mutableState.update { it.copy(loadingMore = true, page = next) }
        loadTransactionPage(next, isRefresh = true)
    }

    /**
     * Null or blank input becomes "", which applyFiltersAndReload then treats as no search; other
     * input is trimmed.
     */
    fun setSearchQuery(query: String?) {
        val rawText =
            if (query?.isNotBlank() == true) {
                query.trim()
            } else {
                ""
            }

        mutableState.update { state -> state.copy(searchQuery = rawText) }
        applyFiltersAndReload()
    }

    fun setStatusFilter(label: String?) {
        // A null label resets to "All Status", which resolveStatusKey turns into no status filter.
        mutableState.update { it.copy(statusLabel = label ?: "All Status") }
        applyFiltersAndReload()
    }

    fun setTypeFilter(label: String?) {
        mutableState.update { it.copy(typeLabel = label ?: "All Type") }
        applyFiltersAndReload()
    }

    fun refreshTransactions() {
        // Also runs from init. Unlike a filter change, it keeps the current items visible while
        // refreshing, resets paging to page 1, and replaces the items once the page arrives.
        viewModelScope.launch {
            mutableState.update {
                it.copy(
                    refreshing = true,
                    loadingMore = false,
                    page = 1,
                    failedPage = null,
                    failedAtMillis = 0L,
                )
            }
            coroutineScope {
                // The metadata call is awaited before the page request, so label-to-key lookups
                // use the fresh metadata; if it fails, the previous metadata stays.
                val metaDef = async { metaDataRepository.repository.listAll() }
                when (val meta = metaDef.await()) {
                    is UiState.Success -> {
                        itemCache.clear()
                        mutableState.update { state -> state.copy(metadata = meta.data) }
                    }

                    else -> { }
                }
                val state = mutableState.value
                val range =
                    dateRange(
                        dateFilter = state.dateFilter,
                        fromDate = state.fromDate,
                        toDate = state.toDate
                    )
                val result = transactionsUseCase.getPage(
                    1,
                    range.first,
                    range.second,
                    state.pairId,
                    resolveStatusKey(state),
                    resolveTypeKey(state)
                )
                applyLoadResult(result, false)
            }
            // Reached only after coroutineScope returns, that is, after the page result has been
            // applied.
            mutableState.update { it.copy(refreshing = false) }
        }
    }
}
