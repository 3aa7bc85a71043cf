package com.lordavo.app.feature.withdrawcash.viewmodel

import androidx.lifecycle.viewModelScope
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.filter.EditorState
import app.filter.WithdrawalSettingsFilter
import app.account.Country
import app.toast.ToastSink
import app.core.util.UiState
import app.di.AndroidContext
import app.kyc.api2.KycApi
import app.passkey.service.ApiService
import com.lordavo.app.navigation.routes.WithdrawCashRoute

class WithdrawalSettingsViewModel(
    val settingsRepository: AndroidContext,
    toastSink: ToastSink,
    val walletRepository: ApiService,
    private val withdrawRepository: KycApi
) : UexStatefulViewModel<EditorState>(toastSink, EditorState()) {

    /** The route of the open editor, whose fields the state holds (null once the editor is left). */
    var editorRoute: WithdrawCashRoute.WithdrawalMethodEditor? = null

    private suspend fun submitWithdrawal() {
        // Skips the fetch when currency names are already present; the loading flag stays
        // unchanged.
        if (mutableState.value.countries.isNotEmpty()) return
        mutableState.update { it.copy(isLoadingScreen = true) }

        when (val result = withdrawRepository.fetchCountries()) {
            is UiState.Success -> {
                // Puts the countries into the state and fills the country name from the entry
                // matching countryId; a null or unmatched id gives a blank name, which keeps the
                // state's own.
                updateState { state ->
                    val countryName = state.countryId?.let { id -> result.data.firstOrNull { it.id == id }?.name }.orEmpty()
                    state.copy(countries = result.data, isLoadingScreen = false, countryName = countryName.ifBlank { state.countryName })
                }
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

    /** The country picked for the method being edited. */
    fun onEditorCountryChanged(country: Country) {
        mutableState.update { it.copy(countryId = country.id, countryName = country.name) }
    }

    /** Narrows the saved list to one payment method, or back to all of them. */
    fun onFilterSelected(filter: WithdrawalSettingsFilter) {
        mutableState.update { it.copy(filter = filter) }
    }

    fun clearError() {
        // Resets code, details and message together so none goes stale.
        mutableState.update { it.copy(errorCode = 0, errorDetails = null, error = "") }
    }
}
