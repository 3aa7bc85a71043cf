package com.lordavo.app.feature.telvaro.viewmodel

import com.lordavo.app.core.viewmodel.UexViewModel
import com.lordavo.app.core.util.UiState
import app.toast.ToastSink
import app.ui.components.StatusKind
import currency.Currency
import currency.usecase.GetCryptoPickerAssetsUseCase
import app.receive.ReceiveUiState
import address.AddressProvider
import crypto.CryptoProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class TelvaRoViewModel(
    private val walletRepository: GetCryptoPickerAssetsUseCase,
    private val addressProvider: AddressProvider,
    private val cryptoProvider: CryptoProvider,
    toastSink: ToastSink,
) : UexViewModel(toastSink) {

    /**
     * Internal so StateCollector can write networks into it.
     */
    internal val uiState = MutableStateFlow<ReceiveUiState>(ReceiveUiState.Loading)
    val state = uiState.asStateFlow()

    private var selectCryptoJob: Job? = null
    private var addressJob: Job? = null
    private var networkJob: Job? = null

    private var walletAddress: String? = null

    init {
        loadCryptos()
    }

    /**
     * Results are applied only while the state is Content. Other results, including Content
     * arriving later, are dropped.
     */
    private suspend fun loadAddress(network: Currency) {
        when (val result = addressProvider.repository.getAddress(network.id)) {
            is UiState.Success -> {
                val content = uiState.value as? ReceiveUiState.Content
                if (content != null) {
                    uiState.value = content.copy(address = result.data, isLoadingAddress = false)
                }
            }
            is UiState.Error -> {
                // A blank message or the generic repository message is replaced by a user-facing
                // one.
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
                    uiState.value = content.copy(address = null, isLoadingAddress = false)
                }
            }
            else -> {}
        }
    }

    private suspend fun loadMemo(networkId: Int) {
        val memo = addressProvider.repository.getMemo(networkId)
        val content = uiState.value as? ReceiveUiState.Content
        if (content != null) {
            uiState.value = content.copy(memo = memo, isLoadingMemo = false)
        }
    }

    private fun loadCryptos() {
        // Set first, then replaced once getCryptos returns. The new Content drops any earlier
        // selection.
        uiState.value = ReceiveUiState.Loading

        viewModelScope.launch {
            uiState.value = ReceiveUiState.Content(cryptos = cryptoProvider.getCryptos())
        }
    }

    /**
     * Keeps the selected crypto and its networks. selectCryptoJob is not cancelled, so networks
     * can still update.
     */
    fun resetState() {
        addressJob?.cancel()
        networkJob?.cancel()

        val content = uiState.value as? ReceiveUiState.Content
        if (content != null) {
            uiState.value = content.copy(
                selectedNetwork = null,
                address = null,
                isLoadingAddress = false,
                memo = null,
                isLoadingMemo = false,
            )
        }
    }

    /**
     * Unlike resetState, this cancels the network collection too and clears the selected crypto
     * and networks. The crypto list is kept.
     */
    fun clearState() {
        selectCryptoJob?.cancel()
        addressJob?.cancel()
        networkJob?.cancel()

        val content = uiState.value as? ReceiveUiState.Content
        if (content != null) {
            uiState.value = content.copy(
                networks = emptyList(),
                selectedCrypto = null,
                selectedNetwork = null,
                address = null,
                isLoadingAddress = false,
                memo = null,
                isLoadingMemo = false,
            )
        }
    }

    fun selectCrypto(crypto: Currency) {
        addressJob?.cancel()
        networkJob?.cancel()
        // Cancelled first so a previous crypto's networks cannot overwrite this selection.
        selectCryptoJob?.cancel()

        val content = uiState.value as? ReceiveUiState.Content
        if (content != null) {
            uiState.value = content.copy(selectedCrypto = crypto)
        }

        // Collection lasts until the flow completes or the job is cancelled.
        selectCryptoJob = viewModelScope.launch {
            walletRepository.execute(crypto.code)
                .collect(StateCollector(this@TelvaRoViewModel))
        }
    }
}
