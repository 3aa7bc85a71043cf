/*
 * Describes what a currency picker shows: a loading state, a failure message, or a list of
 * currencies or of networks. Each list carries the available items, a selected id and recent
 * picks; the currency list adds display flags and tab settings with defaults.
 */
package app.crypto

import currency.Currency

sealed interface CryptoListState {

    data object Loading : CryptoListState

    data class Failure(val message: String) : CryptoListState

    data class CryptoList(
        val available: List<Currency>,
        val selectedId: Int?,
        val recent: List<Currency>,
        val showBalances: Boolean,
        val showUsdEquivalent: Boolean = false,
        val tabs: CryptoPickerTabsConfig = CryptoPickerTabsConfig(),
        val recentAsRowBadge: Boolean = false,
    ) : CryptoListState

    data class NetworkList(
        val available: List<Currency>,
        val selectedId: Int?,
        val recent: List<Currency>,
    ) : CryptoListState
}
