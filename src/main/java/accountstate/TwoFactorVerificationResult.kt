package accountstate

/** What the account's two-factor verification ends with; the screens act on a success. */
sealed interface TwoFactorVerificationResult {
    /** The code was accepted and two-factor authentication is on. */
    data object Success : TwoFactorVerificationResult

    /** The code was accepted and two-factor authentication is off. */
    data object Verified : TwoFactorVerificationResult
}
