/*
 * Starts the country picker's load once, on creation, by launching accountCountryPickerInit with
 * the view model itself, which also exposes both use cases publicly.
 */
package com.lordavo.app.feature.account.viewmodel

import app.account.flow.accountCountryPickerInit
import app.account.flow.AccountCountryPickerUiState
import androidx.lifecycle.viewModelScope
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import com.lordavo.app.core.viewmodel.UexViewModel
import kotlinx.coroutines.launch
import app.toast.ToastSink
import account.GetCountriesUseCase
import account.GetProfileUseCase

/**
 * Drives the country picker of the Account section; the initial load runs in
 * [accountCountryPickerInit].
 */
class AccountCountryPickerViewModel(
    val countryRepository: GetCountriesUseCase,
    val phoneRepository: GetProfileUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<AccountCountryPickerUiState>(
    toastSink = toastSink,
    initialState = AccountCountryPickerUiState(),
) {

    init {
        UexViewModel.newEventFlow<Any>()
        // Runs in viewModelScope, so the load is cancelled when the view model is cleared.
        viewModelScope.launch { accountCountryPickerInit(this@AccountCountryPickerViewModel) }
    }

}
