package com.lordavo.app.feature.withdrawcash.viewmodel

import androidx.lifecycle.viewModelScope
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui.components.MultiActionMapper
import app.filter.EditorState
import app.toast.ToastSink
import app.core.util.UiState
import app.di.AndroidContext
import app.kyc.api2.KycApi
import app.passkey.service.ApiService

class WithdrawalSettingsViewModel(
    private val settingsRepository: AndroidContext,
    toastSink: ToastSink,
    private val walletRepository: ApiService,
    private val withdrawRepository: KycApi
) : UexStatefulViewModel<EditorState>(toastSink, EditorState()) {

    private suspend fun submitWithdrawal() {
        // Skips the fetch when currency names are already present; the loading flag stays
        // unchanged.
        if (mutableState.value.countries.isNotEmpty()) return
        mutableState.update { it.copy(isLoadingScreen = true) }

        when (val result = withdrawRepository.fetchCountries()) {
            is UiState.Success -> {
                // Kind 8 puts the countries into the state; the mapper is a raw Function1.
                @Suppress("UNCHECKED_CAST")
                updateState(MultiActionMapper(8, result) as (EditorState) -> EditorState)
            }

            is UiState.Error -> {
                reportError(message = result.message)
                mutableState.update { it.copy(isLoadingScreen = false) }
            }

            // Loading also clears the flag so the screen never stays stuck loading.
            UiState.Loading -> {
                mutableState.update { it.copy(isLoadingScreen = false) }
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
        mutableState.update { it.copy(errorCode = 0, errorDetails = null, error = "") }
    }
}
