/*
 * Immutable screen state for a password-change check that uses an emailed code and a TOTP code,
 * with a resend countdown in seconds.
 */
package app.account2

data class ChangePasswordChallengeUiState(
    val isSendingEmailCode: Boolean = false,
    val isVerifying: Boolean = false,
    val challengeId: String? = null,
    val hasSentEmailCode: Boolean = false,
    val emailCode: String = "",
    val isEmailCodeInvalid: Boolean = false,
    val totpCode: String = "",
    val isTotpCodeInvalid: Boolean = false,
    val emailResendSecondsRemaining: Int = 0
)
