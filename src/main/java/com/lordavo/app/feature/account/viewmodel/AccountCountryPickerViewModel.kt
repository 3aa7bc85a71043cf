package com.lordavo.app.feature.account.viewmodel

import app.account.flow.AccountCountryPickerInit
import app.account.flow.AccountCountryPickerUiState
import androidx.lifecycle.viewModelScope
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import com.lordavo.app.core.viewmodel.UexViewModel
import kotlinx.coroutines.launch
import app.toast.ToastSink
import usecase.CountryUseCase
import usecase.ProfileUseCase

/**
 * Drives the country picker of the Account section; the initial load runs in
 * [AccountCountryPickerInit].
 */
class AccountCountryPickerViewModel(
    private val countryRepository: CountryUseCase,
    private val phoneRepository: ProfileUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<AccountCountryPickerUiState>(
    toastSink = toastSink,
    initialState = AccountCountryPickerUiState(),
) {

    init {
        UexViewModel.newEventFlow<Any>()
        // Runs once per instance and is cancelled when viewModelScope is cleared.
        viewModelScope.launch(block = AccountCountryPickerInit(this, null))
    }

}
