/*
 * Fetches the profile address once, when the view model is created, and copies its city into the
 * UI state. isLoading is cleared whether the fetch succeeds or fails. setCity keeps the state in
 * step with each edit. save runs AccountChangeCitySaveCoroutine in viewModelScope, handing it this
 * view model and a success callback.
 */
package com.lordavo.app.feature.account.viewmodel

import androidx.lifecycle.viewModelScope
import account.GetProfileUseCase
import app.account.flow.AccountChangeCityUiState
import app.address.ProfileAddressUpdateUseCase
import app.core.util.UiState
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.toast.ToastSink
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.account.flow.AccountChangeCitySaveCoroutine

/** ViewModel that loads the user's city into its state. */
class AccountChangeCityViewModel(
    private val cityRepository: GetProfileUseCase,
    internal val cityUpdater: ProfileAddressUpdateUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<AccountChangeCityUiState>(
    toastSink = toastSink,
    initialState = AccountChangeCityUiState(),
) {

    init {
        viewModelScope.launch {
            when (val result = cityRepository.repository.fetchAddressStatus()) {
                is UiState.Success -> {
                    // A null city becomes an empty string, so the field always has text to show.
                    mutableState.update { it.copy(city = result.data.city ?: "", isLoading = false) }
                }
                is UiState.Error -> {
                    // On failure the message goes to reportError, and city keeps its initial
                    // value.
                    reportError(result.message)
                    mutableState.update { it.copy(isLoading = false) }
                }
                // A Loading result changes nothing, so isLoading keeps whatever value it had.
                UiState.Loading -> Unit
            }
        }
    }

    /**
     * update swaps in a copy with only city changed, leaving isLoading and other fields as they
     * are.
     */
    fun setCity(value: String) = mutableState.update { it.copy(city = value) }

    /** Saves the field; errors are reported by the save itself, success hands on the message. */
    fun save(onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        // The trailing lambda is the success path, and it always passes the same fixed message to
        // onSuccess.
        viewModelScope.launch { AccountChangeCitySaveCoroutine(this@AccountChangeCityViewModel) { onSuccess("City updated.") }() }
    }
}
