/*
 * Keeps one SecurityVerificationState for the account's authenticator-code screens and runs three
 * requests from it: verify-then-enable, disable, and resend. onCodeChange normalises the typed
 * code. The enable and disable paths check the six-digit length and the loading flag, set
 * isLoading around the request and put a failure into codeError. Success is announced once through
 * one of two separate shared flows: result for enabling, eventHolder.flow for disabling. A screen
 * must collect the flow of its own path.
 */
package com.lordavo.app.feature.account.viewmodel

import accountstate.TwoFactorVerificationResult
import androidx.lifecycle.viewModelScope
import app.account.flow.verifyAndEnableContinuation
import app.account2.TwoFactorAction
import auth.ConfirmSignInUseCase
import app.core.util.UiState
import app.toast.ToastSink
import auth.SendVerificationCodeUseCase
import auth.VerifyCodeUseCase
import auth.model.TwoFactorVerification
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import signin.SecurityVerificationState

/**
 * The authenticator's code step in the account: on setup the code from the app is verified, then
 * two-factor authentication is turned on; on the disable step the code turns it off.
 */
class AccountTwoFactorVerificationViewModel(
    private val confirmSignInUseCase: ConfirmSignInUseCase,
    private val sendVerificationCodeUseCase: SendVerificationCodeUseCase,
    private val verifyCodeUseCase: VerifyCodeUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<SecurityVerificationState>(toastSink, SecurityVerificationState()) {

    /**
     * uiState and verificationState below are the same flow, so the setup and disable screens
     * always see one shared code, error and loading flag.
     */
    val uiState: StateFlow<SecurityVerificationState> = state

    /**
     * Receives only Success, from verifyAndEnable; the Verified event of the disable path goes to
     * eventHolder instead.
     */
    private val resultFlow = newEventFlow<TwoFactorVerificationResult>()
    val result: SharedFlow<TwoFactorVerificationResult> = resultFlow.asSharedFlow()

    /** The disable step's state and events, as its screen reads them. */
    val verificationState: StateFlow<SecurityVerificationState> = state
    val eventHolder = Events(newEventFlow())

    class Events(val flow: MutableSharedFlow<TwoFactorVerificationResult>)

    fun onCodeChange(value: String) {
        // Keeps up to six digits and clears any earlier error. For example, "12a34 567" becomes
        // "123456".
        updateState { it.copy(code = value.filter(Char::isDigit).take(CODE_LENGTH), codeError = null) }
    }

    fun verifyCode() {
        // A tap while a request is running is ignored; the work itself runs in
        // verifyAndEnableContinuation inside viewModelScope.
        if (state.value.isLoading) return
        viewModelScope.launch { verifyAndEnableContinuation() }
    }

    fun onTwoFactorAction(action: TwoFactorAction) {
        when (action) {
            TwoFactorAction.Enable -> verifyCode()
        }
    }

    /** Verifies the six-digit code with [method] ("totp" when null), then turns two-factor on. */
    suspend fun verifyAndEnable(method: String?) {
        val code = state.value.code
        if (code.length != CODE_LENGTH) {
            updateState { it.copy(codeError = "Enter the 6-digit code.") }
            return
        }
        updateState { it.copy(isLoading = true, codeError = null) }
        val verified = verifyCodeUseCase.repository.createSwap(TwoFactorVerification(code, method ?: "totp"))
        // The enabling request runs only after the code verifies. Otherwise the verification's own
        // Error reaches the when below and is shown as codeError.
        val enabled = if (verified is UiState.Success) confirmSignInUseCase.authRepository.submitWithdrawal() else verified
        // isLoading is reset before the result is emitted, so a collector that reacts to Success
        // already sees the form idle.
        updateState { it.copy(isLoading = false) }
        when (enabled) {
            is UiState.Success -> resultFlow.emit(TwoFactorVerificationResult.Success)
            is UiState.Error -> updateState { it.copy(codeError = enabled.message) }
            UiState.Loading -> Unit
        }
    }

    /** Turns two-factor authentication off with the six-digit code from the app. */
    fun verifyDisableCode() {
        val code = state.value.code
        if (state.value.isLoading) return
        if (code.length != CODE_LENGTH) {
            updateState { it.copy(codeError = "Enter the 6-digit code.") }
            return
        }
        updateState { it.copy(isLoading = true, codeError = null) }
        viewModelScope.launch {
            val disabled = confirmSignInUseCase.authRepository.verifyCode(code)
            // codeError is set to the failure's message, or cleared on success, in the same update
            // that ends loading.
            updateState { it.copy(isLoading = false, codeError = (disabled as? UiState.Error)?.message) }
            if (disabled is UiState.Success) eventHolder.flow.emit(TwoFactorVerificationResult.Verified)
        }
    }

    fun resendCode() {
        viewModelScope.launch {
            // There is no loading guard here, and a failure goes through reportError rather than
            // codeError.
            val sent = sendVerificationCodeUseCase.repository.fetchWalletStatus()
            if (sent is UiState.Error) reportError(sent.message)
        }
    }

    private companion object {
        const val CODE_LENGTH = 6
    }
}
