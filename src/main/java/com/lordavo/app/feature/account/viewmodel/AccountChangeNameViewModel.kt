package com.lordavo.app.feature.account.viewmodel

import androidx.lifecycle.viewModelScope
import app.address.PersonalInformationUpdateUseCase
import account.GetProfileUseCase
import app.account.flow.AccountChangeNameUiState
import app.core.util.UiState
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.toast.ToastSink
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** ViewModel that loads the user's first and last name into its state. */
class AccountChangeNameViewModel(
    private val nameRepository: GetProfileUseCase,
    private val nameUpdater: PersonalInformationUpdateUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<AccountChangeNameUiState>(
    toastSink = toastSink,
    initialState = AccountChangeNameUiState(),
) {

    init {
        viewModelScope.launch {
            // The same user address record that feeds the address screens also supplies the names.
            when (val result = nameRepository.repository.fetchAddressStatus()) {
                is UiState.Success -> {
                    // The names are copied as returned, with no empty-string fallback as in the
                    // other address screens.
                    mutableState.update {
                        it.copy(
                            firstName = result.data.firstName,
                            lastName = result.data.lastName,
                            isLoading = false,
                        )
                    }
                }
                is UiState.Error -> {
                    reportError(result.message)
                    mutableState.update { it.copy(isLoading = false) }
                }
                // A Loading result leaves the state unchanged, including isLoading.
                UiState.Loading -> Unit
            }
        }
    }
}
