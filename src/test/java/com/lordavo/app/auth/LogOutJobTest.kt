package com.lordavo.app.auth

import com.lordavo.app.R
import com.lordavo.app.session.SessionStore
import com.lordavo.app.start.Screen
import com.lordavo.standin.ApiStandInServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Logging out from the account tab, after first cancelling the question. */
@RunWith(RobolectricTestRunner::class)
class LogOutJobTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserLogsOutAfterCancellingOnce() {
        val user = api.addUser("lou@uex.test", "Uex-pass1")
        user.kycSkip = true
        api.enableEmailCodes(user)
        val screen = Screen.signedIn(api, user)
        screen.tap("Account")
        assertTrue(screen.text(), screen.waitFor("Log out"))
        screen.settle()
        screen.tap("Log out")
        assertTrue(screen.text(), screen.waitFor("Cancel"))
        screen.tap("Cancel")
        screen.settle()
        assertEquals(1, api.sessions.values.count { it.user == user })

        screen.tap("Log out")
        assertTrue(screen.text(), screen.waitFor("Cancel"))
        screen.settle()
        // The dialog's confirm button, on top of the account screen's row.
        screen.tap("Log out")
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.sign_in)))
        screen.settle()
        assertTrue(api.sessions.values.none { it.user == user })
        assertNull(SessionStore(context).accessToken())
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
