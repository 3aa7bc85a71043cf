/*
 * Fetches the profile once, when the view model is created, and fills firstName and lastName in
 * the UI state. isLoading is cleared whether the fetch succeeds or fails. The setters store raw
 * edits, and previewFullName builds a display string from whatever the state holds at the moment
 * it is read. onSubmit hands the save to saveName in viewModelScope.
 */
package com.lordavo.app.feature.account.viewmodel

import androidx.lifecycle.viewModelScope
import app.address.PersonalInformationUpdateUseCase
import account.GetProfileUseCase
import app.account.flow.AccountChangeNameUiState
import app.account.flow.saveName
import app.core.util.UiState
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.toast.ToastSink
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** ViewModel that loads the user's first and last name into its state. */
class AccountChangeNameViewModel(
    private val nameRepository: GetProfileUseCase,
    internal val nameUpdater: PersonalInformationUpdateUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<AccountChangeNameUiState>(
    toastSink = toastSink,
    initialState = AccountChangeNameUiState(),
) {

    init {
        viewModelScope.launch {
            when (val result = nameRepository.repository.fetchAddressStatus()) {
                is UiState.Success -> {
                    // Both names are copied as the profile gives them, with no trimming or
                    // fallback.
                    mutableState.update {
                        it.copy(
                            firstName = result.data.firstName,
                            lastName = result.data.lastName,
                            isLoading = false,
                        )
                    }
                }
                is UiState.Error -> {
                    // On failure the message goes to reportError, and both names keep their
                    // initial values.
                    reportError(result.message)
                    mutableState.update { it.copy(isLoading = false) }
                }
                // A Loading result changes nothing, so isLoading keeps whatever value it had.
                UiState.Loading -> Unit
            }
        }
    }

    /** The full name as the form now spells it, for the account screens' cached profile. */
    val previewFullName: String
        get() = "${state.value.firstName.trim()} ${state.value.lastName.trim()}".trim()

    /**
     * Input is stored untrimmed. previewFullName trims each part and then the joined result, so "
     * Jo " with an empty last name gives "Jo" with no trailing space.
     */
    fun setFirstName(value: String) = mutableState.update { it.copy(firstName = value) }

    fun setLastName(value: String) = mutableState.update { it.copy(lastName = value) }

    fun onSubmit(onSaved: () -> Unit) {
        // saveName receives onSaved and a second lambda, and that lambda reports a fixed
        // two-factor message through reportError.
        viewModelScope.launch { saveName(onSaved) { reportError("Two-factor verification is required.") } }
    }
}
