package com.lordavo.app.feature.account.viewmodel

import account.UpdateSsnUseCase
import androidx.lifecycle.viewModelScope
import app.account.flow.AccountSsnUiState
import app.core.util.UiState
import app.toast.ToastSink
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import kotlinx.coroutines.launch

/** The SSN step of identity verification: nine digits, a confirmation, then the upload. */
class AccountSsnViewModel(
    private val updateSsnUseCase: UpdateSsnUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<AccountSsnUiState>(toastSink, AccountSsnUiState()) {

    /** Keeps the digits of [value], at most nine; the form shows the field as it is stored. */
    fun updateSsn(value: String) {
        updateState { it.copy(ssn = value.filter(Char::isDigit).take(9)) }
    }

    fun setConfirmed(confirmed: Boolean) {
        updateState { it.copy(isConfirmed = confirmed) }
    }

    /** Saves the SSN once it has nine digits and is confirmed; [onSuccess] leaves the step. */
    fun submit(onSuccess: () -> Unit) {
        val current = state.value
        if (current.isLoading || current.ssn.length != 9 || !current.isConfirmed) return
        updateState { it.copy(isLoading = true) }
        viewModelScope.launch {
            val result = updateSsnUseCase.repository.setSsnCode(current.ssn)
            updateState { it.copy(isLoading = false) }
            when (result) {
                is UiState.Success -> onSuccess()
                is UiState.Error -> reportError(result.message)
                UiState.Loading -> Unit
            }
        }
    }
}
