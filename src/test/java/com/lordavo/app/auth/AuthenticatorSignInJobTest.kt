/*
 * Creates a user with a password and an authenticator secret, then hands the sign-in screen to the
 * shared sign-in steps. It gives them a function that computes the current authenticator code each
 * time it is called.
 */
package com.lordavo.app.auth

import com.lordavo.app.start.SignInSteps
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.ApiStandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signing in with a password and the code of the authenticator app. */
@RunWith(RobolectricTestRunner::class)
class AuthenticatorSignInJobTest : StandInsTest() {

    @Test
    fun aUserSignsInWithTheAuthenticatorCodeAfterAWrongCode() {
        val user = api.addUser("tom@uex.test", "Uex-pass1")
        val secret = api.enableAuthenticator(user)
        SignInSteps.signInWithCode(SignInSteps.openSignIn(), api, user) { ApiStandInServer.totp(secret, System.currentTimeMillis()) }
    }
}
