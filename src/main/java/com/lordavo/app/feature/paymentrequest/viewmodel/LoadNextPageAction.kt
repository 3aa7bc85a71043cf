package com.lordavo.app.feature.paymentrequest.viewmodel

import app.paymentrequest.viewmodel.loadInboxMergedPage
import payment.ui.PaymentRequestTab
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Loads the next page of payment requests after a short delay, unless there is no further page
 * or one is already being loaded.
 */
internal class LoadNextPageAction(private val viewModel: PaymentRequestListViewModel) {
    suspend operator fun invoke() {
        delay(PaymentRequestListViewModel.LOAD_NEXT_PAGE_DELAY_MS)

        // State is read after the delay, so a load started by another call meanwhile is seen as
        // already loading.
        val state = viewModel.mutableState.value
        if (!state.hasNextPage || state.isLoadingNextPage) return

        viewModel.mutableState.update { it.copy(isLoadingNextPage = true) }

        // The merged inbox pages through loadInboxMergedPage and leaves currentPage unchanged.
        if (state.selectedTab == PaymentRequestTab.INBOX && state.includeAllStatuses) {
            coroutineScope {
                viewModel.loadInboxMergedPage(true)
            }
        } else {
            // Derived from the snapshot above, e.g. currentPage 2 requests page 3.
            val nextOffset = state.currentPage + 1
            viewModel.fetchPage(nextOffset, append = true)
        }
    }
}
