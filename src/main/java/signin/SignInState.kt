/*
 * Immutable sign-in form state: credentials, verification code, per-field errors, loading flags
 * and the email-code resend countdown.
 */
package signin

import app.toast.UiState

/**
 * The defaults describe an empty form with no errors, nothing loading and no resend wait.
 */
data class SignInState(
    val email: String = "",
    val password: String = "",
    val emailError: String? = null,
    val passwordError: String? = null,
    val verificationCode: String = "",
    val verificationCodeError: String? = null,
    val isLoading: Boolean = false,
    val isPasskeyLoading: Boolean = false,
    val isSendingEmailCode: Boolean = false,
    val hasSentEmailCode: Boolean = false,
    val emailResendSecondsRemaining: Int = 0,
    val primaryMethods: Set<String> = emptySet(),
    val requiredMethods: Set<String> = emptySet(),
) : UiState
