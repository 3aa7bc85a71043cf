/*
 * Builds a state-to-state function from one page result. Items are replaced or appended and then
 * mapped with the currencies. Paging fields come from the page, and currentPage is set to the
 * given page number.
 */
package app.paymentrequest.viewmodel

import app.paymentrequest.mapper.PaymentRequestMapper
import currency.Currency
import app.paymentrequest.PaymentRequestsPage
import payment.ui.PaymentRequestListUiState

/**
 * Reducer for list state: replaces or appends the page items, then gives every item of the
 * resulting list the decimals and logo of its currency.
 */
internal class PaymentRequestListMapper(
    private val mergeExisting: Boolean,
    private val source: PaymentRequestsPage,
    private val filters: List<Currency>,
    private val page: Int
) : (PaymentRequestListUiState) -> PaymentRequestListUiState {
    override fun invoke(state: PaymentRequestListUiState): PaymentRequestListUiState {
        // When appending, the existing items go through the currency mapping again along with the
        // new ones.
        val base = if (mergeExisting) {
            state.items + source.items
        } else {
            source.items
        }
        val visibleItems = base.map { PaymentRequestMapper.fromArgs(it, filters) }
        // The selected detail takes the refreshed instance with its id, or stays as it is if no
        // item has that id, and all three loading flags are cleared.
        return state.copy(
            items = visibleItems,
            selectedRequestForDetail = state.selectedRequestForDetail?.let { selected ->
                visibleItems.find { item -> item.id == selected.id } ?: selected
            },
            isLoading = false,
            isRefreshing = false,
            isLoadingNextPage = false,
            currentPage = page,
            lastPage = source.lastPage,
            hasNextPage = source.hasNextPage,
        )
    }
}
