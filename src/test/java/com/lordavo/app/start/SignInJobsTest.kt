package com.lordavo.app.start

import com.lordavo.app.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Signing in from the welcome screen: password, then the code the server emails. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserSignsInWithPasswordAndEmailedCodeAfterAWrongPasswordAndAWrongCode() {
        val user = api.addUser("sam@uex.test", "Uex-pass1")
        api.enableEmailCodes(user)
        user.verified = false
        val screen = SignInSteps.openSignIn()
        val email = context.getString(R.string.bank_info_email_address)

        // Fields are typed as "label=value", so the email field is found by its localized label.
        screen.type("$email=${user.email}")
        screen.type("Password=wrong-pass")
        screen.tap(context.getString(R.string.sign_in))
        assertTrue(screen.text(), screen.waitFor("These credentials do not match our records."))
        screen.settle()

        // Back from the code screen: the form shows again, so the email can be corrected.
        screen.type("$email=${user.email}")
        screen.type("Password=${user.password}")
        screen.tap(context.getString(R.string.sign_in))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.code_verification_subtitle)))
        screen.settle()
        screen.back()
        screen.settle()
        assertFalse(screen.text(), screen.shows(context.getString(R.string.code_verification_subtitle)))

        SignInSteps.signInWithCode(screen, api, user) { api.lastEmailCode(user.email) }
        assertFalse(screen.text(), screen.shows(context.getString(R.string.sign_in_passkey)))
    }
}
