/*
 * Authentication state, here with a logged-out case that may carry an email.
 */
package app.crypto

sealed interface AuthState {
    data class LoggedOut(val email: String?) : AuthState
}
