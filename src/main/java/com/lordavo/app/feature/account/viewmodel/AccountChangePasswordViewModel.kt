/*
 * Runs the change-password flow in two steps. submitForm checks the password form held in the base
 * state, and when the form passes it starts the second-factor challenge. That challenge's id,
 * codes and resend countdown live in a separate flow, which code edits, sending the email code and
 * submitting the verification all read and update. The sending and verifying run in
 * app.account.flow functions launched in viewModelScope, while reset, showFailure and
 * onBackClicked cancel any held job and return the challenge to its defaults.
 */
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
import androidx.lifecycle.viewModelScope
import app.account.flow.beginTwoFactorChallenge
import app.account.flow.requestEmailCode
import app.account.flow.submitVerification
import kotlinx.coroutines.launch

class AccountChangePasswordViewModel(
    internal val accountRepository: KycApi,
    internal val preferences: TwoFactorRepository,
    toastSink: ToastSink,
) : UexStatefulViewModel<ChangePasswordUiState>(
    toastSink = toastSink,
    initialState = ChangePasswordUiState(),
) {
    /**
     * Starts with no challenge id, so sending and submitting do nothing until one is set.
     */
    internal val challenge = MutableStateFlow(ChangePasswordChallengeUiState())
    val challengeState: StateFlow<ChangePasswordChallengeUiState> = challenge.asStateFlow()

    internal val _events = UexViewModel.newEventFlow<Any>()
    val events: SharedFlow<Any> = _events.asSharedFlow()

    /**
     * Cancelled and set to null by setLoading, which reset also calls.
     */
    internal var job: Job? = null
    private var submitting: Boolean = false

    fun reset() {
        submitting = false
        setLoading(true)
        // Replaces the whole challenge after setLoading has cancelled the job, so the id, both
        // codes and the countdown all return to their defaults.
        challenge.value = ChangePasswordChallengeUiState()
    }

    /** Cancels the running job; when [isLoading] is set, the timer flag is cleared as well. */
    fun setLoading(isLoading: Boolean) {
        job?.cancel(null)
        job = null
        // Passing false cancels the job but leaves the resend countdown as it was.
        challenge.update { it.copy(emailResendSecondsRemaining = if (isLoading) 0 else it.emailResendSecondsRemaining) }
    }

    fun showFailure(message: String) {
        reset()
        // reset touches only the challenge, so the form's loading flag is cleared here before the
        // message is passed to reportError.
        mutableState.update { it.copy(isLoading = false) }
        reportError(message)
    }

    /** The verification step's state (codes, sending, countdown). */
    val uiState: StateFlow<ChangePasswordChallengeUiState>
        get() = challengeState

    /**
     * Keeps digits only, at most six: "12 34-5678" becomes "123456"; any edit also clears the
     * invalid flag.
     */
    fun onEmailCodeChanged(code: String) = challenge.update { it.copy(emailCode = code.filter(Char::isDigit).take(6), isEmailCodeInvalid = false) }

    fun onTotpCodeChanged(code: String) = challenge.update { it.copy(totpCode = code.filter(Char::isDigit).take(6), isTotpCodeInvalid = false) }

    fun onSendEmailCodeClicked() {
        // Without a challenge id there is nothing to send to, so the click is ignored.
        val challengeId = challenge.value.challengeId ?: return
        viewModelScope.launch { requestEmailCode(challengeId) }
    }

    fun submitVerification() {
        val current = challenge.value
        val challengeId = current.challengeId ?: return
        // current is read before launch, so the verification uses the codes as they were at the
        // click; the call inside is the two-argument submitVerification from app.account.flow.
        viewModelScope.launch { submitVerification(challengeId, current) }
    }

    /**
     * Only the challenge is reset; the typed passwords stay.
     */
    fun onBackClicked() = reset()

    /**
     * Checks the form (the current password given, a new one of 8 or more characters with a
     * letter and a digit, the same twice) and, when it passes, starts the second factor.
     */
    fun submitForm() {
        val form = state.value
        val oldError = if (form.oldPassword.isEmpty()) "Enter your current password." else null
        val newError = when {
            // For example "abcdefg1" passes, while "abcdefgh" (no digit) and "abc12" (too short)
            // fail.
            form.newPassword.length < 8 || form.newPassword.none(Char::isLetter) || form.newPassword.none(Char::isDigit) ->
                "Use at least 8 characters with a letter and a number."
            else -> null
        }
        // Compared exactly, so a trailing space in either field gives a mismatch.
        val confirmError = if (form.confirmPassword != form.newPassword) "The passwords do not match." else null
        // All three errors are set at once and a null clears an earlier message, so one press
        // shows every problem.
        mutableState.update { it.copy(oldPasswordError = oldError, newPasswordError = newError, confirmPasswordError = confirmError) }
        // The challenge starts only when all three checks pass.
        if (oldError == null && newError == null && confirmError == null) viewModelScope.launch { beginTwoFactorChallenge() }
    }
}
