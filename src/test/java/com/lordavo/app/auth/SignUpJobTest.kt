/*
 * Signs up from the welcome screen in two form steps, confirms the email on the server and signs
 * in with the new account. The first step picks Argentina from the country code list, confirmed by
 * +54 replacing +55. In the second step the repeated password is first mistyped, which must show
 * the mismatch and leave the server with no pending sign-up. The corrected form sends one email,
 * whose code the test passes to the server's confirm call to get the user, and then signs in.
 */
package com.lordavo.app.auth

import com.lordavo.app.R
import com.lordavo.app.session.SessionStore
import com.lordavo.app.start.Screen
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.AuthRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Signing up from the welcome screen, confirming the email and signing in with the new account. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class SignUpJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserSignsUpConfirmsTheEmailAndSignsInAfterMistypingTheRepeatedPassword() {
        // Starts the app itself rather than a signed-in user and waits past the splash screen.
        val screen = Screen.launch().pastSplash()
        screen.tap(context.getString(R.string.sign_up_title))
        screen.settle()
        screen.type("${context.getString(R.string.first_name_label)}=Kim")
        screen.type("${context.getString(R.string.last_name_label)}=Lee")
        screen.type("${context.getString(R.string.email_label)}=kim@uex.test")
        screen.tap("+55")
        screen.settle()
        screen.tap("Argentina")
        assertTrue(screen.text(), screen.waitFor("+54"))
        screen.type("${context.getString(R.string.phone_number_label)}=2025550143")
        screen.settle()
        screen.tap(context.getString(R.string.button_next))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.password_repeat_label)))
        screen.settle()

        // "Password" is part of the repeat field's label too: the star of a required field tells them apart.
        screen.type("${context.getString(R.string.password_label)} *=Uex-pass1")
        screen.type("${context.getString(R.string.password_repeat_label)}=Uex-pass2")
        screen.tap(context.getString(R.string.create_account_step2_terms))
        screen.settle()
        screen.tap(context.getString(R.string.button_continue))
        assertTrue(screen.text(), screen.waitFor("Passwords do not match"))
        // The server holds no pending sign-up, so the mismatch stopped the form before one was
        // recorded.
        assertTrue(api.part<AuthRoutes>().pending.isEmpty())

        screen.type("${context.getString(R.string.password_repeat_label)}=Uex-pass1")
        screen.settle()
        screen.tap(context.getString(R.string.button_continue))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.signup_confirm_email_message, "kim@uex.test")))
        // Exactly one email went out; single fails the test when there are none or several.
        val email = api.outbox.single()
        assertEquals("kim@uex.test", email.to)

        // Confirms directly on the server with the emailed code; the user it returns is compared
        // with the session's user at the end.
        val user = api.part<AuthRoutes>().confirmEmail(api, email.code)
        screen.settle()
        screen.tap(context.getString(R.string.sign_in))
        screen.settle()
        screen.type("${context.getString(R.string.bank_info_email_address)}=kim@uex.test")
        screen.type("Password=Uex-pass1")
        screen.tap(context.getString(R.string.sign_in))
        screen.settle()
        assertEquals(user, api.sessions[SessionStore(context).accessToken()]?.user)
    }
}
