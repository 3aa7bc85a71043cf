package app.account2

/** One-off events of the account home screen. */
sealed interface AccountFlowEvent {
    /** A verification code was sent by email. */
    data object CodeSent : AccountFlowEvent

    /** The transaction 2FA setting was changed. */
    data object TwoFaUpdated : AccountFlowEvent
}
