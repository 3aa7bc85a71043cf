/*
 * Closed set of two password-change outcomes, each a singleton data object.
 */
package app.account2

sealed interface ChangePasswordEvent {
    data object NavigateToVerification : ChangePasswordEvent
    data object PasswordChanged : ChangePasswordEvent
}
