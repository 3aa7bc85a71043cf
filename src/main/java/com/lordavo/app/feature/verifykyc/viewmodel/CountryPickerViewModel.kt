package com.lordavo.app.feature.verifykyc.viewmodel

import androidx.lifecycle.viewModelScope
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import verifykyc.viewmodel.coroutines.CountryPickerUiState
import repository.CountryRepository
import app.toast.ToastSink

/**
 * Exposes the country catalogue to the country picker.
 */
class CountryPickerViewModel(
    val countryRepository: CountryRepository,
    toastSink: ToastSink,
) : UexStatefulViewModel<CountryPickerUiState>(toastSink, CountryPickerUiState()) {

    /**
     * Runs once per instance, so the screen gets the list without calling loadCountries itself.
     */
    init {
        loadCountries()
    }

    fun loadCountries() {
        viewModelScope.launch {
            // Each call replaces the whole list with whatever the repository returns.
            mutableState.update { it.copy(countries = countryRepository.getCountries()) }
        }
    }
}
