/*
 * Holds the entered verification code and starts the sign-in confirmation step. onCodeChange
 * stores the code and clears its error. onContinue runs SecurityVerificationContinuation in
 * viewModelScope, one job at a time. One-shot effects go through stateFlowCopy, which is exposed
 * read-only as stateFlow.
 */
package com.lordavo.app.feature.auth.login.viewmodel

import auth.ConfirmSignInUseCase
import app.toast.ToastSink
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.geo.usecase.EnforceGeoAccessUseCase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import signin2.SecurityVerificationContinuation
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import signin.SecurityVerificationEffect
import signin.SecurityVerificationState

internal class SecurityVerificationViewModel(
    internal val verificationRepository: ConfirmSignInUseCase,
    internal val tokenRepository: EnforceGeoAccessUseCase,
    toastSink: ToastSink
) : UexStatefulViewModel<SecurityVerificationState>(
    toastSink = toastSink,
    initialState = SecurityVerificationState()
) {

    private var verificationJob: Job? = null
    val uiState: StateFlow<SecurityVerificationState> = state
    val stateFlowCopy = newEventFlow<SecurityVerificationEffect>()
    val stateFlow = stateFlowCopy.asSharedFlow()

    fun onCodeChange(value: String) {
        mutableState.update { it.copy(code = value, codeError = null) }
    }

    fun onContinue() {
        // A second onContinue call while verification is running is ignored.
        if (verificationJob?.isActive == true) return
        // The code is read from state.value when the job is launched. Edits made after this point
        // do not reach the running continuation.
        verificationJob = viewModelScope.launch { SecurityVerificationContinuation(this@SecurityVerificationViewModel, state.value.code).execute() }
    }
}
