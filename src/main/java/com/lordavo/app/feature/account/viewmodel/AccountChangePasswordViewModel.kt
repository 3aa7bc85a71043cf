package com.lordavo.app.feature.account.viewmodel

import app.account2.ChangePasswordChallengeUiState
import app.account2.ChangePasswordUiState
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import com.lordavo.app.core.viewmodel.UexViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.kyc.api2.KycApi
import app.twofa.TwoFactorRepository
import app.toast.ToastSink

class AccountChangePasswordViewModel(
    private val accountRepository: KycApi,
    private val preferences: TwoFactorRepository,
    toastSink: ToastSink,
) : UexStatefulViewModel<ChangePasswordUiState>(
    toastSink = toastSink,
    initialState = ChangePasswordUiState(),
) {
    private val _challengeState = MutableStateFlow(ChangePasswordChallengeUiState())
    val challengeState: StateFlow<ChangePasswordChallengeUiState> = _challengeState.asStateFlow()

    private val _events = UexViewModel.newEventFlow<Any>()
    val events: SharedFlow<Any> = _events.asSharedFlow()

    private var job: Job? = null
    private var submitting: Boolean = false

    /**
     * Clears the submit flag, cancels any running job and stops the timer, then replaces the whole
     * challenge state with defaults, so any earlier timer update is discarded.
     */
    fun reset() {
        submitting = false
        setLoading(true)
        _challengeState.value = ChangePasswordChallengeUiState()
    }

    /** Cancels the running job; when [isLoading] is set, the timer flag is cleared as well. */
    fun setLoading(isLoading: Boolean) {
        job?.cancel(null)
        job = null
        // Passing false cancels the job but leaves the resend countdown as it was.
        _challengeState.update { it.copy(emailResendSecondsRemaining = if (isLoading) 0 else it.emailResendSecondsRemaining) }
    }

    fun showFailure(message: String) {
        // Reset runs first, so a pending job is cancelled before loading is cleared and the error
        // is reported.
        reset()
        mutableState.update { it.copy(isLoading = false) }
        reportError(message)
    }
}
