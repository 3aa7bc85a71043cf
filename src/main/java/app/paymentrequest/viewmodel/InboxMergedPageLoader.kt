/*
 * Loads an inbox page by fetching pending and archived requests at the same time, skipping either
 * fetch when its paging flags leave nothing to fetch. An error from either fetch goes to showError
 * and leaves the state unchanged. Otherwise the items are combined, mapped again with the loaded
 * currencies, and stored with both page counters and hasNext flags.
 */
package app.paymentrequest.viewmodel

import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestListViewModel
import app.paymentrequest.mapper.PaymentRequestMapper
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.paymentrequest.RequestDirection
import app.core.util.UiState

internal suspend fun PaymentRequestListViewModel.loadInboxMergedPage(reset: Boolean) = coroutineScope {
    val snapshot = mutableState.value
    val filters = loadCurrencies()
    // Pending requests are paged first; archived ones only advance once pending pages are exhausted.
    val pendingPage = when {
        !reset -> 1
        snapshot.inboxPendingHasNext -> snapshot.inboxPendingPage + 1
        else -> snapshot.inboxPendingPage
    }
    // The archive counter moves only when reset is true, pending has no next page and archive
    // does, so archive page 2 becomes 3.
    val settledPage = when {
        !reset -> 1
        snapshot.inboxPendingHasNext || !snapshot.inboxArchiveHasNext -> snapshot.inboxArchivePage
        else -> snapshot.inboxArchivePage + 1
    }
    val pendingDeferred = async {
        // Returning null skips the fetch, and a null result is not an Error, so its flag falls
        // back to the previous value further down.
        if (reset && !snapshot.inboxPendingHasNext) return@async null
        paymentRepository.loadPage(
            direction = RequestDirection.INBOX,
            page = pendingPage,
            pageSize = PAGE_SIZE,
            statusLabel = PENDING_STATUS,
        )
    }
    val archiveDeferred = async {
        if (reset && (snapshot.inboxPendingHasNext || !snapshot.inboxArchiveHasNext)) return@async null
        paymentRepository.loadPage(
            direction = RequestDirection.INBOX,
            page = settledPage,
            pageSize = PAGE_SIZE,
            statusLabel = ARCHIVED_STATUS,
        )
    }
    val pending = pendingDeferred.await()
    val settled = archiveDeferred.await()
    // Only the first error message is shown, with pending checked before archive.
    val failure = listOf(pending, settled).filterIsInstance<UiState.Error>().firstOrNull()?.message
    if (failure != null) {
        showError(failure, reset)
        return@coroutineScope
    }
    val pendingData = (pending as? UiState.Success)?.data
    val settledData = (settled as? UiState.Success)?.data
    // Reset true appends to the current items, and reset false replaces them.
    val baseItems = if (reset) snapshot.items else emptyList()
    val mergedItems = if (reset) {
        baseItems + pendingData?.items.orEmpty() + settledData?.items.orEmpty()
    } else {
        pendingData?.items.orEmpty() + settledData?.items.orEmpty()
    }
    // A skipped fetch keeps the previous flag when reset is true and gives false otherwise.
    val inboxPendingHasNext = pendingData?.hasNextPage ?: (reset && snapshot.inboxPendingHasNext)
    val inboxArchiveHasNext = settledData?.hasNextPage ?: (reset && snapshot.inboxArchiveHasNext)
    // The selected detail is swapped for the refreshed entry with the same id, or kept when no
    // entry has that id.
    updateState { state ->
        val visible = mergedItems.map { PaymentRequestMapper.fromArgs(it, filters) }
        state.copy(
            items = visible,
            selectedRequestForDetail = state.selectedRequestForDetail?.let { selected ->
                visible.find { item -> item.id == selected.id } ?: selected
            },
            isLoading = false,
            isRefreshing = false,
            isLoadingNextPage = false,
            hasNextPage = inboxPendingHasNext || inboxArchiveHasNext,
            inboxPendingPage = pendingPage,
            inboxArchivePage = settledPage,
            inboxPendingHasNext = inboxPendingHasNext,
            inboxArchiveHasNext = inboxArchiveHasNext,
        )
    }
}

private const val PAGE_SIZE = 10
private const val PENDING_STATUS = "PENDING"
/**
 * Three statuses sent as one comma-separated label.
 */
private const val ARCHIVED_STATUS = "SUCCESS,FAILED,CANCELED"
