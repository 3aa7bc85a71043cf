/*
 * Drives the payment request list, which has inbox and sent tabs, an optional status filter and a
 * pending count for each tab. reloadList is the entry point. It cancels the previous reload,
 * resets state through ConditionalIntMapper, then loads page 1 while both pending counts are
 * fetched in parallel. In all-statuses mode the inbox uses loadInboxMergedPage. Every other case
 * goes through fetchPage, which derives the direction and status label from the current state and
 * maps the result together with the cached currencies.
 */
package com.lordavo.app.feature.paymentrequest.viewmodel

import androidx.lifecycle.viewModelScope
import api.RemoteApi
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.ui.components.ConditionalIntMapper
import app.ui.components.StatusKind
import currency.usecase.GetCurrenciesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import labels.PaymentRequestStatusLabels
import app.paymentrequest.PaymentRequestStatusFilter
import app.paymentrequest.RequestDirection
import app.paymentrequest.viewmodel.PaymentRequestListMapper
import app.paymentrequest.viewmodel.loadInboxMergedPage
import payment.ui.PaymentRequestListUiState
import payment.ui.PaymentRequestTab
import app.core.util.UiState
import app.toast.ToastSink
import kotlin.time.Duration.Companion.milliseconds

internal class PaymentRequestListViewModel(
    internal val paymentRepository: RemoteApi,
    private val inboxRepository: GetCurrenciesUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<PaymentRequestListUiState>(toastSink, PaymentRequestListUiState()) {

    /**
     * A page size of 1 is enough, because only the total is read; any non-success returns null so
     * the caller keeps its old count.
     */
    private suspend fun loadInboxCount(): Int? {
        val r = paymentRepository.loadPage(RequestDirection.INBOX, page = 1, pageSize = 1, statusLabel = "PENDING")
        return if (r is UiState.Success) r.data.total else null
    }

    private suspend fun loadSentCount(): Int? {
        val r = paymentRepository.loadPage(RequestDirection.SENT, page = 1, pageSize = 1, statusLabel = "PENDING")
        return if (r is UiState.Success) r.data.total else null
    }

    /**
     * Reads one snapshot of the state, so a tab or filter change made during the request does not
     * alter this call's query.
     */
    internal suspend fun fetchPage(page: Int, append: Boolean) {
        val s = mutableState.value
        val dir = if (s.selectedTab == PaymentRequestTab.INBOX) RequestDirection.INBOX else RequestDirection.SENT
        val filter = s.selectedStatusFilter
        val includeAll = s.includeAllStatuses
        // The inbox falls back to pending requests when no filter is chosen; sent requests are unfiltered then.
        val statusFilter: String? = when {
            dir == RequestDirection.INBOX && !includeAll -> filter?.let { PaymentRequestStatusLabels.toLabel(it) }
                ?: "PENDING"
            dir == RequestDirection.INBOX && includeAll -> null
            // Example: on the sent tab with a filter and includeAll false, the filter's label is
            // used; with includeAll true or no filter, the query is unfiltered.
            dir == RequestDirection.SENT && !includeAll && filter != null -> PaymentRequestStatusLabels.toLabel(filter)
            else -> null
        }
        val currencies = loadCurrencies()
        // The page size is fixed at 10; states other than Success and Error leave the list
        // unchanged.
        when (val result = paymentRepository.loadPage(dir, page, 10, statusFilter)) {
            is UiState.Success -> updateState(PaymentRequestListMapper(append, result.data, currencies, page))
            is UiState.Error -> showError(result.message, append)
            else -> Unit
        }
    }

    /**
     * Uses cached currencies (forceRefresh false); a failed lookup gives an empty result, so the
     * page is still mapped.
     */
    internal suspend fun loadCurrencies() =
        (inboxRepository.getOnce(forceRefresh = false) as? UiState.Success)?.data.orEmpty()

    /**
     * stale is the append flag, so a failed next page keeps the rows already shown while a failed
     * first page clears them; all loading flags are reset either way.
     */
    internal fun showError(message: String, stale: Boolean) {
        mutableState.update {
            it.copy(
                items = if (stale) it.items else emptyList(),
                isLoading = false,
                isRefreshing = false,
                isLoadingNextPage = false
            )
        }
        report(message, StatusKind.ERROR)
    }

    fun resetState() {
        mutableState.update {
            it.copy(
                selectedRequestForDetail = null
            )
        }
    }

    fun setFilter(filter: PaymentRequestStatusFilter?) {
        // Clearing the filter (null) switches to all-statuses mode, which sends the inbox to
        // loadInboxMergedPage.
        mutableState.update { it.copy(selectedStatusFilter = filter, includeAllStatuses = filter == null) }
        reloadList(reset = false)
    }

    /** The reload under way; a new one cancels it, so an old tab's page cannot land over the new tab's. */
    private var reloadJob: Job? = null

    fun reloadList(reset: Boolean) {
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            updateState(ConditionalIntMapper(reset, 1) as (PaymentRequestListUiState) -> PaymentRequestListUiState)
            // coroutineScope makes the count requests children of this reload, so cancelling
            // reloadJob also stops them, and the block ends only after both finish.
            coroutineScope {
                // Pending counts of both tabs are refreshed while the list loads.
                val sentCountDeferred = async { loadSentCount() }
                val inboxCountDeferred = async { loadInboxCount() }
                val state = mutableState.value
                if (state.selectedTab == PaymentRequestTab.INBOX && state.includeAllStatuses) {
                    loadInboxMergedPage(false)
                } else {
                    fetchPage(1, false)
                }
                // The counts are awaited only after the page load returns; a null count keeps the
                // previous value instead of zeroing it.
                val sentCount = sentCountDeferred.await()
                val inboxCount = inboxCountDeferred.await()
                mutableState.update {
                    it.copy(
                        sentCount = sentCount ?: it.sentCount,
                        inboxCount = inboxCount ?: it.inboxCount,
                        isRefreshing = false
                    )
                }
            }
        }
    }

    internal companion object {
        val LOAD_NEXT_PAGE_DELAY_MS = 300.milliseconds
    }
}
