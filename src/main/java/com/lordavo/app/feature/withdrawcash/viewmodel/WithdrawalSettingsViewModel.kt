package com.lordavo.app.feature.withdrawcash.viewmodel

import androidx.lifecycle.viewModelScope
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui.components.MultiActionMapper
import app.filter.EditorState
import app.toast.ToastSink
import app.core.util.UiState
import usecase.LoadScreenSettingsUseCase
import wallet.WalletRepository
import withdraw.WithdrawRepository

class WithdrawalSettingsViewModel(
    private val settingsRepository: LoadScreenSettingsUseCase,
    toastSink: ToastSink,
    private val walletRepository: WalletRepository,
    private val withdrawRepository: WithdrawRepository
) : UexStatefulViewModel<EditorState>(toastSink, EditorState()) {

    private suspend fun submitWithdrawal() {
        // Skips the fetch when currency names are already present; the loading flag stays
        // unchanged.
        if (_state.value.mCryptoCurrencyNames.isNotEmpty()) return
        _state.update { it.copy(isLoadingScreen = true) }

        when (val result = withdrawRepository.fetchVerificationStatus()) {
            is UiState.Success -> {
                updateState(MultiActionMapper(8, result))
            }

            is UiState.Error -> {
                reportError(message = result.message)
                _state.update { it.copy(isLoadingScreen = false) }
            }

            // Loading also clears the flag so the screen never stays stuck loading.
            UiState.Loading -> {
                _state.update { it.copy(isLoadingScreen = false) }
            }
        }
    }

    /**
     * Cancelled with viewModelScope when the ViewModel is cleared.
     */
    fun submit() {
        viewModelScope.launch { submitWithdrawal() }
    }

    fun clearError() {
        // Resets code, details and message together so none goes stale.
        _state.update { it.copy(errorCode = 0, errorDetails = null, error = "") }
    }
}
