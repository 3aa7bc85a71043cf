/*
 * Holds the country picker's UI state and starts loading countries when the view model is created;
 * the load runs in viewModelScope, so it is cancelled when the view model is cleared.
 */
package com.lordavo.app.feature.verifykyc.viewmodel

import androidx.lifecycle.viewModelScope
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import kotlinx.coroutines.launch
import verifykyc.viewmodel.coroutines.CountryPickerUiState
import verifykyc.viewmodel.coroutines.loadCountries as loadCountriesJob
import account.GetCountriesUseCase
import app.toast.ToastSink

/**
 * Exposes the country catalogue to the country picker.
 */
class CountryPickerViewModel(
    val countriesUseCase: GetCountriesUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<CountryPickerUiState>(toastSink, CountryPickerUiState()) {

    init {
        loadCountries()
    }

    fun loadCountries() {
        viewModelScope.launch {
            // The alias is needed because a member beats an extension in Kotlin, so a plain
            // loadCountries() here would call this method again.
            loadCountriesJob()
        }
    }
}
