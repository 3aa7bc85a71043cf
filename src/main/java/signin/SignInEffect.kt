/*
 * The navigation outcomes of sign-in: home, two-factor setup, method selection, security
 * verification or email verification.
 */
package signin

sealed interface SignInEffect {
    data object NavigateToHome : SignInEffect
    data object NavigateToTwoFactorSetup : SignInEffect
    data object NavigateToTwoFactorMethodSelection : SignInEffect
    data object NavigateToSecurityVerification : SignInEffect
    data object NavigateToEmailVerification : SignInEffect
}
