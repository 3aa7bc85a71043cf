package com.lordavo.app.account

import com.lordavo.app.R
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.ApiStandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J30: changing the password from the account tab behind the email and authenticator codes, after a new one that breaks the rules. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ChangePasswordJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserChangesThePasswordAfterOneThatBreaksTheRules() {
        lateinit var secret: String
        val screen = signedInUser("cy@uex.test") { user -> secret = api.enableAuthenticator(user) }
        screen.tap("Account")
        screen.settle()
        screen.tap(context.getString(R.string.change_password))
        screen.settle()

        // A field is named by its label as it shows, with the required mark.
        val current = context.getString(R.string.current_password) + " *"
        val new = context.getString(R.string.password) + " *"
        val confirm = context.getString(R.string.confirm_password) + " *"
        screen.type("$current=Uex-pass1")
        screen.type("$new=short")
        screen.type("$confirm=short")
        screen.tap(context.getString(R.string.label_next))
        assertTrue(screen.text(), screen.waitFor("Use at least 8 characters with a letter and a number."))
        assertTrue(api.calls.none { it == "POST 2fa/challenge/create" })

        screen.type("$new=Uex-pass2")
        screen.type("$confirm=Uex-pass2")
        screen.tap(context.getString(R.string.label_next))
        assertTrue(screen.text(), screen.waitFor("Send code"))
        // Until the email code is sent, the authenticator's is the only field.
        screen.type(ApiStandInServer.totp(secret, System.currentTimeMillis()))
        screen.tap("Send code")
        screen.settle()
        screen.type("6-character=" + api.lastEmailCode(user.email))
        screen.settle()
        screen.tap("Verify & Confirm")
        screen.settle()

        assertEquals(screen.text() + "\n" + api.calls, "Uex-pass2", user.password)
        assertTrue(screen.text(), screen.waitFor("Account information"))
    }
}
