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
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import signin.SecurityVerificationState

/**
 * The last step of the authenticator setup in the account: the code from the app is verified,
 * then two-factor authentication is turned on.
 */
class AccountTwoFactorVerificationViewModel(
    private val confirmSignInUseCase: ConfirmSignInUseCase,
    private val sendVerificationCodeUseCase: SendVerificationCodeUseCase,
    private val verifyCodeUseCase: VerifyCodeUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<SecurityVerificationState>(toastSink, SecurityVerificationState()) {

    val uiState: StateFlow<SecurityVerificationState> = state

    private val resultFlow = newEventFlow<TwoFactorVerificationResult>()
    val result: SharedFlow<TwoFactorVerificationResult> = resultFlow.asSharedFlow()

    fun onCodeChange(value: String) {
        updateState { it.copy(code = value.filter(Char::isDigit).take(CODE_LENGTH), codeError = null) }
    }

    fun verifyCode() {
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
        val enabled = if (verified is UiState.Success) confirmSignInUseCase.authRepository.submitWithdrawal() else verified
        updateState { it.copy(isLoading = false) }
        when (enabled) {
            is UiState.Success -> resultFlow.emit(TwoFactorVerificationResult.Success)
            is UiState.Error -> updateState { it.copy(codeError = enabled.message) }
            UiState.Loading -> Unit
        }
    }

    fun resendCode() {
        viewModelScope.launch {
            val sent = sendVerificationCodeUseCase.repository.fetchWalletStatus()
            if (sent is UiState.Error) reportError(sent.message)
        }
    }

    private companion object {
        const val CODE_LENGTH = 6
    }
}
