package app.paymentrequest.viewmodel

import filter.PaymentRequestFilters
import model.PaymentRequest
import app.paymentrequest.PaymentRequestsPage
import payment.ui.PaymentRequestListUiState

/**
 * Reducer for list state: replaces or appends the page items, then reapplies the filters to the
 * whole resulting list.
 */
internal class PaymentRequestListMapper(
    private val mergeExisting: Boolean,
    private val source: PaymentRequestsPage,
    private val filters: List<PaymentRequest>,
    private val totalCount: Int
) : (PaymentRequestListUiState) -> PaymentRequestListUiState {
    override fun invoke(state: PaymentRequestListUiState): PaymentRequestListUiState {
        val base = if (mergeExisting) {
            state.items + source.items
        } else {
            source.items
        }
        val visibleItems = PaymentRequestFilters.filter(base, filters)
        return state.copy(
            items = visibleItems,
            selectedRequestForDetail = state.selectedRequestForDetail?.let { selected ->
                visibleItems.find { item -> item.id == selected.id } ?: selected
            },
            isInboxLoading = false,
            isRefreshing = false,
            isSentLoading = false,
            currentPage = totalCount,
            lastPage = source.lastPage,
            hasNextPage = source.hasNextPage,
        )
    }
}
