package com.lordavo.app.start

import com.lordavo.app.R
import com.lordavo.app.session.SessionStore
import com.lordavo.standin.ApiStandInServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Signing in from the welcome screen: password, then the code the server emails. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Launches the app and opens sign-in from the welcome screen. */
    private fun openSignIn(): Screen {
        val screen = Screen.launch().pastSplash()
        screen.tap(context.getString(R.string.have_account))
        screen.settle()
        return screen
    }

    @Test
    fun aUserSignsInWithPasswordAndEmailedCodeAfterAWrongPasswordAndAWrongCode() {
        val user = api.addUser("sam@uex.test", "Uex-pass1")
        api.enableEmailCodes(user)
        user.verified = false
        val screen = openSignIn()
        val email = context.getString(R.string.bank_info_email_address)

        screen.type("$email=${user.email}")
        screen.type("Password=wrong-pass")
        screen.tap(context.getString(R.string.sign_in))
        assertTrue(screen.text(), screen.waitFor("These credentials do not match our records."))
        screen.settle()

        screen.type("Password=${user.password}")
        screen.tap(context.getString(R.string.sign_in))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.code_verification_subtitle)))
        screen.settle()
        screen.type("000000")
        screen.settle()
        screen.tap(context.getString(R.string.code_verification_submit))
        assertTrue(screen.text(), screen.waitFor(ApiStandInServer.INVALID_CODE))
        assertTrue(api.sessions.values.none { it.user == user })

        screen.settle()
        screen.type("000000=${api.lastEmailCode(user.email)}")
        screen.settle()
        screen.tap(context.getString(R.string.code_verification_submit))
        screen.settle()

        assertFalse(screen.text(), screen.shows(context.getString(R.string.code_verification_subtitle)))
        assertFalse(screen.text(), screen.shows(context.getString(R.string.sign_in_passkey)))
        assertEquals(user, api.sessions[SessionStore(context).accessToken()]?.user)
    }

    companion object {
        private lateinit var standIns: ApiStandInServer.StandIns
        private val api get() = standIns.api

        @JvmStatic
        @BeforeClass
        fun startStandIns() {
            standIns = ApiStandInServer.startAll()
        }

        @JvmStatic
        @AfterClass
        fun stopStandIns() = standIns.stop()
    }
}
