/*
 * Screen state for holds: loading, an error with a message, or content with totals, hold rows and
 * filter options, defaulting to zero amounts and empty lists.
 */
package app.hold.ui

import app.toast.UiState

internal sealed interface HoldContent : UiState {
    data object Loading : HoldContent

    data class Error(
        val message: String,
    ) : HoldContent

    data class Content(
        val totalAmountOnHold: String = "$0.00",
        val holdItems: List<HoldItemViewData> = emptyList(),
        val activeHoldCount: Int = 0,
        val updatedAtText: String = "",
        val currencyOptions: List<String> = emptyList(),
        val typeOptions: List<HoldTypeFilterOption> = emptyList(),
    ) : HoldContent
}
