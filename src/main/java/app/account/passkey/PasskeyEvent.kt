/*
 * Payload-free events: two navigation targets and one completion signal.
 */
package app.account.passkey

sealed interface PasskeyEvent {
    data object NavigateToVerification : PasskeyEvent
    data object NavigateToCreatePasskey : PasskeyEvent
    data object ProtectedActionCompleted : PasskeyEvent
}
