/*
 * Tracks email-code and TOTP-code entry for a challenge, each with its own invalid flag, plus a
 * resend countdown in seconds.
 */
package app.account.passkey

data class PasskeyChallengeUiState(
    val isSendingEmailCode: Boolean = false,
    val isVerifying: Boolean = false,
    val challengeId: String? = null,
    val hasSentEmailCode: Boolean = false,
    val emailCode: String = "",
    val isEmailCodeInvalid: Boolean = false,
    val totpCode: String = "",
    val isTotpCodeInvalid: Boolean = false,
    val emailResendSecondsRemaining: Int = 0,
)
