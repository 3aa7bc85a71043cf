/*
 * Holds the form state for a password reset and starts the reset request. onEmailChange stores the
 * typed email and clears its error. requestReset saves the submitted email and runs SendResetEmail
 * in viewModelScope. It keeps the Job so that a second request made while the first is active is
 * ignored.
 */
package com.lordavo.app.feature.auth.forgotpassword.viewmodel

import auth.ResetPasswordUseCase
import app.toast.ToastSink
import app.forgotpassword.state.ForgotPasswordState
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.geo.usecase.EnforceGeoAccessUseCase
import androidx.lifecycle.viewModelScope
import app.auth.reset.SendResetEmail
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

internal class ForgotPasswordViewModel(
    internal val resetRepository: ResetPasswordUseCase,
    internal val mailRepository: EnforceGeoAccessUseCase,
    toastSink: ToastSink
) : UexStatefulViewModel<ForgotPasswordState>(
    toastSink = toastSink,
    initialState = ForgotPasswordState()
) {

    private var resetJob: Job? = null
    val uiState: StateFlow<ForgotPasswordState> = state

    fun onEmailChange(value: String) {
        mutableState.update { it.copy(email = value, emailError = null) }
    }

    /** Sends the reset email for [email]; [onSuccess] runs once the server accepted it. */
    fun requestReset(email: String, onSuccess: () -> Unit) {
        // A tap while a request is still active does nothing. Once that job completes or is
        // cancelled, a new request may start.
        if (resetJob?.isActive == true) return
        mutableState.update { it.copy(email = email) }
        // SendResetEmail receives this view model and onSuccess, and it is invoked as a function.
        resetJob = viewModelScope.launch { SendResetEmail(this@ForgotPasswordViewModel, onSuccess)() }
    }
}
