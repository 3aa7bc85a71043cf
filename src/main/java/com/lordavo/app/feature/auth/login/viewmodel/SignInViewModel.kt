/*
 * Drives the sign-in screen: field edits clear their own errors, and signIn validates input,
 * passes a gate check, calls the sign-in use case, then turns the returned session into a
 * navigation effect. All screen data lives in one SignInState held in mutableState, while one-off
 * navigation goes through navigationChannel. The resendJob slot is shared by signIn and
 * resendVerificationCode, so while one is running the other returns early. signInJob holds the
 * resend cooldown ticker, which handleSignInResult and a failed resend cancel. Passkey and
 * email-verification steps are handed to helper objects that receive this view model.
 */
package com.lordavo.app.feature.auth.login.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.core.util.ContextUtils
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import com.lordavo.app.core.viewmodel.UexViewModel
import app.geo.usecase.EnforceGeoAccessUseCase
import app.auth.geo.gateAuthPrimaryAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import auth.model.AuthSession
import signin.SignInEffect
import signin.SignInState
import app.toast.ToastSink
import app.core.util.UiState
import app.auth.passkey.CompleteLoginWithPasskeyUseCase
import auth.SignInUseCase
import app.auth.passkey.PasskeyLoginUseCase
import auth.CheckEmailUseCase
import auth.ConfirmSignInUseCase
import validation.PasswordPatterns
import signin2.OnEmailVerificationContinue
import signin2.OnPasskeySignInClicked
import signin2.PasskeyContinuation

class SignInViewModel(
    private val authRepository: SignInUseCase,
    internal val sessionStore: PasskeyLoginUseCase,
    internal val preferencesStore: CompleteLoginWithPasskeyUseCase,
    private val resendCodeUseCase: CheckEmailUseCase,
    internal val passkeyRepository: ConfirmSignInUseCase,
    private val passkeyAuthenticator: EnforceGeoAccessUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<SignInState>(
    toastSink,
    SignInState(),
) {

    /**
     * Same flow as the base class state, exposed under a second name.
     */
    val uiEvents: StateFlow<SignInState> = state
    /**
     * Shared by signIn and resendVerificationCode; either call returns without launching while
     * this job is active.
     */
    private var resendJob: Job? = null
    /**
     * Holds the one-second cooldown ticker started after a successful resend, not the sign-in
     * request.
     */
    private var signInJob: Job? = null

    /**
     * Carries navigation effects outside SignInState; handleSignInResult emits into it and the
     * screen collects navigationFlow.
     */
    internal val navigationChannel = UexViewModel.newEventFlow<SignInEffect>()
    val navigationFlow: SharedFlow<SignInEffect> = navigationChannel.asSharedFlow()

    /**
     * Clearing emailError on each edit hides a stale validation message as soon as the user types.
     */
    fun updateEmail(value: String) {
        mutableState.update { it.copy(email = value, emailError = null) }
    }

    fun updatePassword(value: String) {
        mutableState.update { it.copy(password = value, passwordError = null) }
    }

    fun updateCredentials(email: String? = null, password: String? = null) {
        if (email == null && password == null) return
        mutableState.update {
            it.copy(
                email = email ?: it.email,
                password = password ?: it.password,
                emailError = null,
                passwordError = null,
            )
        }
    }

    fun signIn() {
        val state = mutableState.value
        val emailErrorMessage = PasswordPatterns.validateEmail(state.email)
        val passwordError = if (state.password.isBlank()) "Password is required" else null

        // Both errors are written before the early return so they show together, and a null here
        // clears an earlier message.
        mutableState.update {
            it.copy(
                emailError = emailErrorMessage,
                passwordError = passwordError,
            )
        }

        if (emailErrorMessage != null || passwordError != null) {
            return
        }

        // A running sign-in or resend blocks a second launch, as do the loading flags, including
        // isPasskeyLoading, which this method does not set.
        if (resendJob?.isActive == true) return
        if (mutableState.value.isLoading || mutableState.value.isPasskeyLoading) return
        resendJob = viewModelScope.launch {
            try {
                mutableState.update { it.copy(isLoading = true) }
                // Pre-flight guard; stops here when the gate rejects the sign-in.
                val allowed = attemptPasskeySignIn()
                if (!allowed) {
                    return@launch
                }

                // The email is trimmed but the password is sent exactly as typed; a blank error
                // message falls back to the default text below.
                when (
                    val result = authRepository.authRepository.updateAddress(
                        mutableState.value.email.trim(),
                        mutableState.value.password
                    )
                ) {
                    is UiState.Success -> handleSignInResult(result.data)
                    is UiState.Error -> {
                        val errorMessage = result.message
                        UexViewModel.reportError(
                            this@SignInViewModel,
                            errorMessage.ifBlank { "Unable to login. Please try again." }
                        )
                    }

                    // A Loading result does nothing here; the finally block still clears
                    // isLoading.
                    UiState.Loading -> Unit
                }
            } finally {
                // Runs on gate rejection, error results and cancellation alike, so isLoading is
                // reset on every exit from the coroutine.
                mutableState.update { it.copy(isLoading = false) }
            }
        }
    }

    fun onVerificationCodeChange(value: String) {
        mutableState.update { it.copy(verificationCode = value, verificationCodeError = null) }
    }

    fun onEmailVerificationContinue() {
        viewModelScope.launch { OnEmailVerificationContinue(this@SignInViewModel, mutableState.value.verificationCode).run() }
    }

    /**
     * Nothing happens when no activity can be found from the context; otherwise the activity and
     * current email go to the helper.
     */
    fun onPasskeySignInClicked(context: Context) {
        val activity = ContextUtils.findActivity(context) ?: return
        viewModelScope.launch { OnPasskeySignInClicked(this@SignInViewModel, mutableState.value.email, activity).run() }
    }

    fun onContinueWithPasskey(context: Context) {
        val activity = ContextUtils.findActivity(context) ?: return
        viewModelScope.launch { PasskeyContinuation(this@SignInViewModel, activity).execute() }
    }

    fun resendVerificationCode() {
        // Rejected while the cooldown is still counting or while a sign-in or resend coroutine
        // holds resendJob.
        if (mutableState.value.emailResendSecondsRemaining > 0) return
        if (resendJob?.isActive == true) return
        resendJob = viewModelScope.launch {
            try {
                mutableState.update { it.copy(isSendingEmailCode = true) }
                // When the gate refuses, no request is made and only the finally block resets
                // isSendingEmailCode.
                if (attemptPasskeySignIn()) {
                    when (val result = resendCodeUseCase.authRepository.fetchWalletStatus()) {
                        is UiState.Success -> {
                            mutableState.update { it.copy(hasSentEmailCode = true) }
                            // Cancelling the previous ticker keeps a single countdown; starting at
                            // 60 it reaches 0 after about sixty one-second steps, and
                            // coerceAtLeast stops it going negative.
                            signInJob?.cancel()
                            mutableState.update { it.copy(emailResendSecondsRemaining = 60) }
                            // Counts the resend cooldown down once per second.
                            signInJob = viewModelScope.launch {
                                // Launched in viewModelScope rather than inside resendJob, so the
                                // countdown outlives the resend coroutine.
                                while (mutableState.value.emailResendSecondsRemaining > 0) {
                                    delay(1_000)
                                    mutableState.update {
                                        it.copy(emailResendSecondsRemaining = (it.emailResendSecondsRemaining - 1).coerceAtLeast(0))
                                    }
                                }
                            }
                        }

                        is UiState.Error -> {
                            // A failed resend stops the countdown and resets every email-code
                            // flag, so the user can retry at once.
                            signInJob?.cancel()
                            mutableState.update { it.copy(isSendingEmailCode = false, hasSentEmailCode = false, emailResendSecondsRemaining = 0) }
                            val message = result.message
                            UexViewModel.reportError(
                                this@SignInViewModel,
                                message.ifBlank { "Unable to resend code. Please try again." }
                            )
                        }

                        UiState.Loading -> Unit
                    }
                }
            } finally {
                mutableState.update { it.copy(isSendingEmailCode = false) }
            }
        }
    }

    /**
     * Passes the trimmed email, or null when it is blank, to the gate along with reportError for
     * its messages; signIn and resendVerificationCode both stop when this returns false.
     */
    internal suspend fun attemptPasskeySignIn(): Boolean {
        val email = mutableState.value.email.trim().ifBlank { null }
        return gateAuthPrimaryAction(
            passkeyAuthenticator,
            email,
            ::reportError,
        )
    }

    /**
     * Clears any entered code and stores the session's method lists before choosing where to go.
     */
    internal fun handleSignInResult(session: AuthSession) {
        mutableState.update {
            it.copy(
                verificationCode = "",
                verificationCodeError = null,
                primaryMethods = session.primaryMethods,
                requiredMethods = session.requiredMethods,
            )
        }

        // Checks run in order totp, email, passkey: requiredMethods ["email", "passkey"] with
        // requiresTwoFactor gives email verification, while passkey only in primaryMethods gives
        // method selection.
        val next = if (!session.requiresTwoFactor) {
            SignInEffect.NavigateToHome
        } else {
            val hasPasskey = session.primaryMethods.contains("passkey") ||
                session.requiredMethods.contains("passkey")
            when {
                session.requiredMethods.contains("totp") -> SignInEffect.NavigateToSecurityVerification
                session.requiredMethods.contains("email") -> SignInEffect.NavigateToEmailVerification
                hasPasskey -> SignInEffect.NavigateToTwoFactorMethodSelection
                else -> SignInEffect.NavigateToSecurityVerification
            }
        }

        // Both branches cancel the cooldown ticker and reset the email-code flags, so the next
        // screen starts with no pending countdown.
        when (next) {
            SignInEffect.NavigateToEmailVerification -> {
                signInJob?.cancel()
                mutableState.update { it.copy(isSendingEmailCode = false, hasSentEmailCode = false, emailResendSecondsRemaining = 0) }
            }

            else -> {
                signInJob?.cancel()
                mutableState.update { it.copy(isSendingEmailCode = false, hasSentEmailCode = false, emailResendSecondsRemaining = 0) }
            }
        }

        // tryEmit does not suspend, so this can run from the non-suspending handler.
        navigationChannel.tryEmit(next)
    }

    companion object
}
