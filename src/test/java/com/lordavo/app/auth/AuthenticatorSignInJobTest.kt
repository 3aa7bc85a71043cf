package com.lordavo.app.auth

import com.lordavo.app.R
import com.lordavo.app.session.SessionStore
import com.lordavo.app.start.Screen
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

/** Signing in with a password and the code of the authenticator app. */
@RunWith(RobolectricTestRunner::class)
class AuthenticatorSignInJobTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserSignsInWithTheAuthenticatorCodeAfterAWrongCode() {
        val user = api.addUser("tom@uex.test", "Uex-pass1")
        val secret = api.enableAuthenticator(user)
        val screen = Screen.launch().pastSplash()
        screen.tap(context.getString(R.string.have_account))
        screen.settle()
        screen.type("${context.getString(R.string.bank_info_email_address)}=${user.email}")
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
        screen.type("000000=${ApiStandInServer.totp(secret, System.currentTimeMillis())}")
        screen.settle()
        screen.tap(context.getString(R.string.code_verification_submit))
        screen.settle()

        assertFalse(screen.text(), screen.shows(context.getString(R.string.code_verification_subtitle)))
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
