/*
 * Turns the authenticator off from the account tab's two-factor screen and then sets it up again,
 * checking the server's record of the user's methods after each step. Switching Enabled to
 * Disabled and submitting opens a code step. A wrong code keeps totp listed and shows the server's
 * invalid-code message, while the current code from the kept secret empties the list. Setup then
 * makes a new pending secret, shown on screen, whose code puts totp back.
 */
package com.lordavo.app.account

import com.lordavo.app.R
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.AccountRoutes
import com.lordavo.standin.ApiStandInServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J29: turning two-factor off from the account tab with the authenticator's code, after a wrong code, and on again with a new secret. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class TwoFactorOffJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserTurnsTheAuthenticatorOffAfterAWrongCode() {
        var secret = ""
        val screen = signedInUser("tf@uex.test") { secret = api.enableAuthenticator(it) }
        // The user as the server's list holds it, so the checks below read its methods as the
        // server changes them.
        val user = api.users.single { it.email == "tf@uex.test" }
        screen.tap("Account")
        screen.settle()
        screen.tap("Two-factor authentication")
        screen.settle()
        assertTrue(screen.text(), screen.waitFor("Submit"))
        screen.tap("Enabled")
        assertTrue(screen.text(), screen.waitFor("Disabled"))
        screen.tap("Submit")
        val submit = context.getString(R.string.code_verification_submit)
        assertTrue(screen.text(), screen.waitFor(submit))
        screen.settle()

        screen.type("000000")
        screen.settle()
        screen.tap(submit)
        screen.settle()
        assertTrue(api.calls.toString(), api.calls.contains("POST 2fa/disabled"))
        assertTrue("totp" in user.twoFactorMethods)
        assertTrue(screen.text(), screen.shows(ApiStandInServer.INVALID_CODE))

        // Names the field by the wrong code it still shows and replaces that code with the current
        // one.
        screen.type("000000=" + ApiStandInServer.totp(secret, System.currentTimeMillis()))
        screen.settle()
        screen.tap(submit)
        screen.settle()
        assertTrue(screen.text() + "\n" + api.calls, user.twoFactorMethods.isEmpty())
        assertTrue(screen.text(), screen.waitFor("Log out"))
        assertTrue(screen.text(), screen.waitFor("Two-factor authentication Off"))

        // Turning it on again: the setup's secret, Continue, then the code.
        screen.tap("Set up authenticator")
        val pending = { api.part<AccountRoutes>().profile(user).pendingSecret }
        var waited = 0
        // Polls the profile's pending secret up to 100 times, letting 100 ms pass on the screen
        // each time, so about ten seconds in all before the error below.
        while (pending() == null && waited++ < 100) screen.pass(100)
        val newSecret = pending() ?: error(screen.text() + "\n" + api.calls)
        assertTrue(screen.text(), screen.waitFor(newSecret))
        screen.tap("Continue")
        assertTrue(screen.text(), screen.waitFor(submit))
        screen.settle()
        screen.type(ApiStandInServer.totp(newSecret, System.currentTimeMillis()))
        screen.settle()
        screen.tap(submit)
        screen.settle()
        assertTrue(screen.text() + "\n" + api.calls, "totp" in user.twoFactorMethods)
        assertTrue(screen.text(), screen.waitFor("Two-factor authentication On"))
    }
}
