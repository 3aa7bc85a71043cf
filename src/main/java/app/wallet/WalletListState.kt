/*
 * Models the wallet list screen as loading, an error message, or content.
 */
package app.wallet

import app.toast.UiState
import app.wallet.model.CourseRate
import app.wallet.model.WalletBalance

sealed interface WalletListState : UiState {
    /**
     * Every field has a default, so Content() means no wallets, no search query and the ALL
     * filter; filteredWallets is kept apart from wallets, and both maps are keyed by currency id.
     */
    data class Content(
        val summary: WalletSummaryUiModel = WalletSummaryUiModel(),
        val wallets: List<WalletBalance> = emptyList(),
        val filteredWallets: List<WalletBalance> = emptyList(),
        val holdAmountByCurrencyId: Map<Int, Double> = emptyMap(),
        val courseRatesByCurrencyId: Map<Int, CourseRate> = emptyMap(),
        val searchQuery: String = "",
        val selectedFilter: WalletFilter = WalletFilter.ALL,
    ) : WalletListState

    data object Loading : WalletListState

    data class Error(val message: String) : WalletListState
}
