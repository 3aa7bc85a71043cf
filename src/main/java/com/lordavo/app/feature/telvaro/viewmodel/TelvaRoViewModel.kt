/*
 * Drives a receive flow: pick a crypto, then one of its networks, then show that network's deposit
 * address and minimum deposit. Every step writes into one MutableStateFlow, and most updates copy
 * the current Content, so they do nothing while the state is Loading or Failure. Each new
 * selection cancels the jobs of earlier ones, so an earlier choice's pending load is stopped.
 * Recent cryptos and the recent network are kept in the IdStore under the two companion keys and
 * read back when lists load, and StateCollector writes the network list.
 */
package com.lordavo.app.feature.telvaro.viewmodel

import com.lordavo.app.core.viewmodel.UexViewModel
import app.core.util.UiState
import app.toast.ToastSink
import app.ui.components.StatusKind
import currency.Currency
import currency.usecase.GetCryptoPickerAssetsUseCase
import app.receive.ReceiveUiState
import app.account.contract.IdStore
import receive.GetDepositAddressUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class TelvaRoViewModel(
    private val walletRepository: GetCryptoPickerAssetsUseCase,
    private val addressProvider: GetDepositAddressUseCase,
    val cryptoProvider: IdStore,
    toastSink: ToastSink,
) : UexViewModel(toastSink) {

    /**
     * Internal so StateCollector can write to it; outside code sees only the read-only state.
     */
    internal val uiState = MutableStateFlow<ReceiveUiState>(ReceiveUiState.Loading)
    val state = uiState.asStateFlow()

    /**
     * Each job is cancelled before it is replaced, so at most one of each kind runs.
     */
    private var selectCryptoJob: Job? = null
    private var addressJob: Job? = null
    private var networkJob: Job? = null

    /** A crypto code to select once the list has loaded. */
    var pendingCurrencyCode: String? = null

    init {
        loadCurrencies()
    }

    private suspend fun loadAddress(network: Currency) {
        // Success and Error both clear isLoadingAddress; any other result leaves the flag as
        // selectNetwork set it.
        when (val result = addressProvider.repository.fetchItem(network.id)) {
            is UiState.Success -> {
                val content = uiState.value as? ReceiveUiState.Content
                if (content != null) {
                    uiState.value = content.copy(receivingAddress = result.data, isLoadingAddress = false)
                }
            }
            is UiState.Error -> {
                // A blank message or the generic "Failed to get wallet address" text is replaced
                // by a message with a retry hint; any other message is shown as it is.
                report(
                    result.message
                        .takeUnless { message ->
                            message.isBlank() || message == "Failed to get wallet address"
                        }
                        ?: "Failed to create wallet address. Please try again later.",
                    StatusKind.ERROR,
                )
                val content = uiState.value as? ReceiveUiState.Content
                if (content != null) {
                    uiState.value = content.copy(receivingAddress = null, isLoadingAddress = false)
                }
            }
            else -> {}
        }
    }

    private suspend fun loadMinDeposit(networkId: Int) {
        // Unlike the address, whatever comes back is written, and no error is reported here.
        val minDeposit = addressProvider.repository.fetchItemState(networkId)
        val content = uiState.value as? ReceiveUiState.Content
        if (content != null) {
            uiState.value = content.copy(minDepositAmount = minDeposit, isLoadingFeeLimits = false)
        }
    }

    fun loadCurrencies() {
        // Set first, then replaced once the cryptos load. The new Content drops any earlier
        // selection.
        selectCryptoJob?.cancel()
        addressJob?.cancel()
        networkJob?.cancel()
        uiState.value = ReceiveUiState.Loading

        viewModelScope.launch {
            when (val result = walletRepository.loadBaseCryptos(true)) {
                is UiState.Success -> {
                    val cryptos = result.data
                    // Stored ids with no matching crypto in the loaded list are dropped.
                    val recent = cryptoProvider.loadIds(RECENT_CRYPTOS_KEY)
                        .mapNotNull { id -> cryptos.firstOrNull { it.id == id } }
                    uiState.value = ReceiveUiState.Content(availableCryptos = cryptos, recentCryptos = recent)
                    // The pending code is matched case-insensitively, so "btc" finds a crypto with
                    // code "BTC". It is cleared even when nothing matches, but on Error it stays
                    // for the next loadCurrencies call.
                    pendingCurrencyCode
                        ?.let { code -> cryptos.firstOrNull { it.code.equals(code, ignoreCase = true) } }
                        ?.let(::selectCrypto)
                    pendingCurrencyCode = null
                }
                is UiState.Error -> uiState.value = ReceiveUiState.Failure(result.message)
                // Loading is ignored, which leaves the Loading state set before the launch.
                UiState.Loading -> Unit
            }
        }
    }

    /**
     * Steps back from a chosen network to the network list. selectCryptoJob keeps running, so the
     * selected crypto stays and its networks can still be filled in.
     */
    fun resetState() {
        addressJob?.cancel()
        networkJob?.cancel()

        val content = uiState.value as? ReceiveUiState.Content
        if (content != null) {
            uiState.value = content.copy(
                selectedNetwork = null,
                receivingAddress = null,
                isLoadingAddress = false,
                minDepositAmount = null,
                isLoadingFeeLimits = false,
            )
        }
    }

    /**
     * Also cancels selectCryptoJob and empties the networks, going back to the crypto list; the
     * loaded cryptos and recent lists stay.
     */
    fun clearState() {
        selectCryptoJob?.cancel()
        addressJob?.cancel()
        networkJob?.cancel()

        val content = uiState.value as? ReceiveUiState.Content
        if (content != null) {
            uiState.value = content.copy(
                availableNetworks = emptyList(),
                selectedCrypto = null,
                selectedNetwork = null,
                receivingAddress = null,
                isLoadingAddress = false,
                minDepositAmount = null,
                isLoadingFeeLimits = false,
            )
        }
    }

    fun selectCrypto(crypto: Currency) {
        addressJob?.cancel()
        networkJob?.cancel()
        selectCryptoJob?.cancel()

        // The chosen crypto goes first in the recent list, ahead of at most three others, and the
        // ids are stored under the key the list is read back with.
        val content = uiState.value as? ReceiveUiState.Content
        if (content != null) {
            // Example: with recent A, B, C, D, choosing C gives C, A, B, D, and choosing a new E
            // gives E, A, B, C, dropping D.
            val recent = listOf(crypto) + content.recentCryptos.filter { it.id != crypto.id }.take(3)
            cryptoProvider.store(RECENT_CRYPTOS_KEY, recent.map { it.id })
            uiState.value = content.copy(
                recentCryptos = recent,
                availableNetworks = emptyList(),
                selectedCrypto = crypto,
                selectedNetwork = null,
                receivingAddress = null,
                isLoadingAddress = false,
                minDepositAmount = null,
                isLoadingFeeLimits = false,
            )
        }

        // Launched even when the state is not Content, in which case StateCollector writes nothing
        // for its emissions.
        selectCryptoJob = viewModelScope.launch {
            walletRepository.execute(crypto.code)
                .collect(StateCollector(this@TelvaRoViewModel))
        }
    }

    /** Loads the receiving address and the minimum deposit of [network]; earlier loads are cancelled. */
    fun selectNetwork(network: Currency) {
        addressJob?.cancel()
        networkJob?.cancel()
        // Stored before the state check, so the network is remembered even when no Content is
        // shown; only this one id is kept.
        cryptoProvider.store(RECENT_NETWORKS_KEY, listOf(network.id))
        val content = uiState.value as? ReceiveUiState.Content
        if (content != null) {
            uiState.value = content.copy(
                selectedNetwork = network,
                recentNetwork = network,
                receivingAddress = null,
                isLoadingAddress = true,
                minDepositAmount = null,
                isLoadingFeeLimits = true,
            )
        }
        // The two loads run side by side, and each copies the current state when it finishes, so
        // neither overwrites the fields the other sets.
        addressJob = viewModelScope.launch { loadAddress(network) }
        networkJob = viewModelScope.launch { loadMinDeposit(network.id) }
    }

    /** The address screen copied [address] (the screen writes the clipboard); says so. */
    fun copyAddressToClipboard(label: String, address: String) {
        // Only the label goes into the message, not the address.
        report("$label copied", StatusKind.SUCCESS)
    }

    /** Back from the networks: the crypto and its networks are cleared, so the crypto list shows. */
    fun backToCurrencySelection() {
        clearState()
    }

    fun clearRecentCryptos() {
        // The stored ids are removed as well, so the next loadCurrencies also starts with no
        // recent cryptos.
        cryptoProvider.remove(RECENT_CRYPTOS_KEY)
        (uiState.value as? ReceiveUiState.Content)?.let { uiState.value = it.copy(recentCryptos = emptyList()) }
    }

    companion object {
        /**
         * StateCollector reads the networks key to choose recentNetwork.
         */
        const val RECENT_CRYPTOS_KEY = "receive_recent_crypto_currencies"
        const val RECENT_NETWORKS_KEY = "receive_recent_network_currencies"
    }
}
