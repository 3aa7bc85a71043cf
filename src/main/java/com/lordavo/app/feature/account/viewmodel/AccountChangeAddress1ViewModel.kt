/*
 * Fetches the profile address once, when the view model is created, and copies its address1 into
 * the UI state. isLoading is cleared whether the fetch succeeds or fails. setAddress1 keeps the
 * state in step with each edit. save runs AccountChangeAddress1SaveCoroutine in viewModelScope,
 * handing it this view model and a success callback.
 */
package com.lordavo.app.feature.account.viewmodel

import androidx.lifecycle.viewModelScope
import account.GetProfileUseCase
import app.account.flow.AccountChangeAddress1UiState
import app.address.ProfileAddressUpdateUseCase
import app.core.util.UiState
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.toast.ToastSink
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.account.flow.AccountChangeAddress1SaveCoroutine

/** ViewModel that loads the user's address line 1 into its state. */
class AccountChangeAddress1ViewModel(
    private val addressRepository: GetProfileUseCase,
    internal val addressUpdater: ProfileAddressUpdateUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<AccountChangeAddress1UiState>(
    toastSink = toastSink,
    initialState = AccountChangeAddress1UiState(),
) {

    init {
        viewModelScope.launch {
            when (val result = addressRepository.repository.fetchAddressStatus()) {
                is UiState.Success -> {
                    // A null address1 becomes an empty string, so the field always has text to
                    // show.
                    mutableState.update { it.copy(address1 = result.data.address1 ?: "", isLoading = false) }
                }
                is UiState.Error -> {
                    // On failure the message goes to reportError, and address1 keeps its initial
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
     * update swaps in a copy with only address1 changed, leaving isLoading and other fields as
     * they are.
     */
    fun setAddress1(value: String) = mutableState.update { it.copy(address1 = value) }

    /** Saves the field; errors are reported by the save itself, success hands on the message. */
    fun save(onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        // The trailing lambda is the success path, and it always passes the same fixed message to
        // onSuccess.
        viewModelScope.launch { AccountChangeAddress1SaveCoroutine(this@AccountChangeAddress1ViewModel) { onSuccess("Address updated.") }() }
    }
}
