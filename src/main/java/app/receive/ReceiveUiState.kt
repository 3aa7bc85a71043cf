/*
 * Describes the receive screen as loading, a failure with a message, or content; only Content
 * carries currency lists, selections, address and deposit data.
 */
package app.receive

import currency.Currency

sealed interface ReceiveUiState {

    data object Loading : ReceiveUiState

    data class Failure(
        val message: String
    ) : ReceiveUiState

    /**
     * Every field has a default, so Content() starts empty; the two loading flags track the
     * address and fee-limit loads separately.
     */
    data class Content(
        val availableCryptos: List<Currency> = emptyList(),
        val recentCryptos: List<Currency> = emptyList(),
        val availableNetworks: List<Currency> = emptyList(),
        val selectedCrypto: Currency? = null,
        val selectedNetwork: Currency? = null,
        val recentNetwork: Currency? = null,
        val receivingAddress: String? = null,
        val isLoadingAddress: Boolean = false,
        val minDepositAmount: String? = null,
        val isLoadingFeeLimits: Boolean = false
    ) : ReceiveUiState
}
