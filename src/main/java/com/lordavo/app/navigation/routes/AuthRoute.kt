/*
 * Groups the authentication flow's navigation destinations as @Serializable types; every one but
 * ForgotPasswordInbox is a data object that carries no arguments.
 */
package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

object AuthRoute {
    @Serializable
    data object ConfirmEmail

    @Serializable
    data object EmailVerification

    @Serializable
    data object EmailVerified

    @Serializable
    data object ForgotPassword

    /**
     * This is the only destination here that holds data, and its email is serialized along with
     * it.
     */
    @Serializable
    data class ForgotPasswordInbox(val email: String)

    @Serializable
    data object SecurityVerification

    @Serializable
    data object SignIn

    @Serializable
    data object SignUpStep1

    @Serializable
    data object SignUpStep2

    @Serializable
    data object TwoFactorMethodSelection

    @Serializable
    data object TwoFactorSetupRequired
}
