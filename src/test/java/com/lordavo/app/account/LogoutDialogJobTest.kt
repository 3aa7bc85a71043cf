/*
 * Drives the signed-in app through the account tab's log-out confirmation twice, checking both the
 * screen text and the server's session table. Cancelling leaves the user's session in place, and
 * confirming removes it and brings back the screen that offers sign-in.
 */
package com.lordavo.app.account

import com.lordavo.app.R
import com.lordavo.app.start.StandInsTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J32: the account tab's log out dialog, cancelled once, then confirmed: the session ends and the welcome screen shows. */
@RunWith(RobolectricTestRunner::class)
class LogoutDialogJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserLogsOutAfterCancellingTheDialog() {
        val screen = signedInUser("dee@uex.test")
        screen.tap("Account")
        screen.settle()
        screen.tap("Log out")
        assertTrue(screen.text(), screen.waitFor("Are you sure you want to log out?"))

        screen.tap("Cancel")
        screen.settle()
        assertFalse(screen.text(), screen.shows("Are you sure you want to log out?"))
        // The user's session still exists on the server, so Cancel sent no logout.
        assertTrue(api.sessions.values.any { it.user == user })

        screen.tap("Log out")
        assertTrue(screen.text(), screen.waitFor("Are you sure you want to log out?"))
        // The dialog's confirm button has the same label as the menu entry, so this tap comes only
        // after the dialog's question shows.
        screen.tap("Log out")
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.have_account)))
        assertTrue(api.sessions.values.none { it.user == user })
    }
}
