package com.lordavo.app.account

import com.lordavo.app.R
import com.lordavo.app.start.Screen
import com.lordavo.standin.ApiStandInServer
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J32: the account tab's log out dialog, cancelled once, then confirmed: the session ends and the welcome screen shows. */
@RunWith(RobolectricTestRunner::class)
class LogoutDialogJobTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserLogsOutAfterCancellingTheDialog() {
        val user = api.addUser("dee@uex.test", "Uex-pass1")
        user.kycSkip = true
        api.enableEmailCodes(user)
        val screen = Screen.signedIn(api, user)
        screen.tap("Account")
        screen.settle()
        screen.tap("Log out")
        assertTrue(screen.text(), screen.waitFor("Are you sure you want to log out?"))

        screen.tap("Cancel")
        screen.settle()
        assertFalse(screen.text(), screen.shows("Are you sure you want to log out?"))
        assertTrue(api.sessions.values.any { it.user == user })

        screen.tap("Log out")
        assertTrue(screen.text(), screen.waitFor("Are you sure you want to log out?"))
        screen.tap("Log out")
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.have_account)))
        assertTrue(api.sessions.values.none { it.user == user })
    }

    companion object {
        private lateinit var standIns: ApiStandInServer.StandIns
        private val api get() = standIns.api

        @BeforeClass @JvmStatic
        fun start() {
            standIns = ApiStandInServer.startAll()
        }

        @AfterClass @JvmStatic
        fun stop() = standIns.stop()
    }
}
