package com.lordavo.app.feature.account.viewmodel

import app.account.flow.AccountChangeStateUiState
import androidx.lifecycle.viewModelScope
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.account.UserAddressSnapshot
import app.core.util.UiState
import app.toast.ToastSink
import app.address.ProfileAddressUpdateUseCase
import account.GetProfileUseCase
import app.account.flow.accountChangeStateSave

/**
 * Drives the change-state screen of the Account section.
 *
 * On init the currently-saved state is prefilled from the signed-in user's profile
 * ([UserAddressSnapshot.state]), or left blank when the profile has none.
 */
class AccountChangeStateViewModel(
    private val accountRepository: GetProfileUseCase,
    val stateRepository: ProfileAddressUpdateUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<AccountChangeStateUiState>(
    toastSink = toastSink,
    initialState = AccountChangeStateUiState(),
) {

    /**
     * Loads once when the view model is created, and is cancelled with viewModelScope. isLoading
     * is cleared on both success and error.
     */
    init {
        viewModelScope.launch {
            val result = accountRepository.repository.fetchAddressStatus()
            when (result) {
                is UiState.Success -> {
                    val snapshot: UserAddressSnapshot =
                        (result as UiState.Success<UserAddressSnapshot>).data
                    // A missing state becomes "", so the field is never null.
                    mutableState.update { it.copy(
                        state = snapshot.state ?: "",
                        isLoading = false,
                    ) }
                }
                is UiState.Error -> {
                    // The error is shown first, and state stays at its initial blank value.
                    reportError(result.message)
                    mutableState.update { it.copy(
                        isLoading = false,
                    ) }
                }
                // No change here: isLoading stays as initialised.
                UiState.Loading -> {
                }
            }
        }
    }

    fun setState(state: String) = mutableState.update { it.copy(state = state) }

    /** Saves the trimmed state; once saved, [onDone] (when given) runs, then [onBack]. */
    fun save(onDone: (() -> Unit)?, onBack: () -> Unit) {
        viewModelScope.launch {
            accountChangeStateSave(this@AccountChangeStateViewModel) {
                onDone?.invoke()
                onBack()
            }
        }
    }
}
