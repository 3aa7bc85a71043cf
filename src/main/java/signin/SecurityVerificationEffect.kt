/*
 * The single navigation outcome of security verification: going home.
 */
package signin

sealed interface SecurityVerificationEffect {
    data object NavigateToHome : SecurityVerificationEffect
}
