package app.account2

/** One-off events of the account home screen. */
sealed interface AccountFlowEvent {
    /** A verification code was sent by email. */
    data object CodeSent : AccountFlowEvent

    /** The transaction 2FA setting was changed. */
    data object TwoFaUpdated : AccountFlowEvent

    /** The session ended; [tag] is the email the geo check runs for. */
    data class Verify(val tag: String?) : AccountFlowEvent

    /** The 2FA change asks for a method to be picked. */
    data object Password : AccountFlowEvent

    /** The 2FA change asks for the email code. */
    data object Email : AccountFlowEvent

    /** The 2FA change asks for the authenticator code. */
    data object Totp : AccountFlowEvent

    /** The 2FA change ended without a change. */
    data object Other : AccountFlowEvent

    /** Back to the account home. */
    data object Home : AccountFlowEvent
}
