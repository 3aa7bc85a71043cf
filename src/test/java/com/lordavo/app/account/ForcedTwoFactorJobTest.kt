package com.lordavo.app.account

import android.content.Intent
import android.os.Bundle
import com.lordavo.app.MainActivity
import com.lordavo.app.R
import com.lordavo.app.start.Screen
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.AccountRoutes
import com.lordavo.standin.ApiStandInServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * J29, the forced two-factor setup: a user turns two-factor off in the account, the activity is
 * destroyed in the background and recreated from its saved state with Main on its back stack; Main's view model reads the user
 * without two-factor and opens the authenticator setup, where a wrong code is refused and the
 * authenticator's code turns two-factor on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ForcedTwoFactorJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aRestoredAppAsksAUserWithoutTwoFactorToSetItUp() {
        var secret = ""
        val screen = signedInUser("ft@uex.test") { secret = api.enableAuthenticator(it) }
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
        screen.type(ApiStandInServer.totp(secret, System.currentTimeMillis()))
        screen.settle()
        screen.tap(submit)
        screen.settle()
        assertTrue(screen.text(), screen.waitFor("Two-factor authentication Off"))

        // To the background, where the activity is destroyed; the user comes back to it recreated from its saved state.
        val saved = Bundle()
        screen.controller!!.pause().stop().saveInstanceState(saved).destroy()
        Screen.freshUiDispatcher()
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup(saved)
        val restored = Screen(controller.get(), controller)
        // The Main graph's view model reads the user without two-factor and opens the setup.
        val user = api.users.single { it.email == "ft@uex.test" }
        val pending = { api.part<AccountRoutes>().profile(user).pendingSecret }
        var waited = 0
        while (pending() == null && waited++ < 100) restored.pass(100)
        val newSecret = pending() ?: error(restored.text() + "\n" + api.calls)
        assertTrue(restored.text(), restored.waitFor(newSecret))
        restored.tap("Continue")
        assertTrue(restored.text(), restored.waitFor(submit))
        restored.settle()
        restored.type("000000")
        restored.settle()
        restored.tap(submit)
        restored.settle()
        assertTrue(api.calls.toString(), api.calls.contains("POST 2fa/verify"))
        assertFalse("totp" in user.twoFactorMethods)
        assertTrue(restored.text(), restored.shows(ApiStandInServer.INVALID_CODE))

        restored.type("000000=" + ApiStandInServer.totp(newSecret, System.currentTimeMillis()))
        restored.settle()
        restored.tap(submit)
        restored.settle()
        assertTrue(restored.text() + "\n" + api.calls, "totp" in user.twoFactorMethods)
        assertTrue(restored.text(), restored.waitFor("Two-factor authentication On"))
    }
}
