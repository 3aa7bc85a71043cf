package com.lordavo.app.notifications

import com.lordavo.app.R
import com.lordavo.app.start.Screen
import com.lordavo.standin.ApiStandInServer
import com.lordavo.standin.TransactionRoutes
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The notifications inbox (J14). */
@RunWith(RobolectricTestRunner::class)
class NotificationsJobsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val inbox get() = api.part<TransactionRoutes>()

    @Test
    fun aUserReadsANotificationInTheInboxAfterAFilterThatMatchesNothing() {
        val user = api.addUser("nia@uex.test", "Uex-pass1")
        user.kycSkip = true
        api.enableEmailCodes(user)
        val note = inbox.addNotification(api, user, "deposit", "Deposit received", "Your deposit of 25 USDT arrived.")
        val screen = Screen.signedIn(api, user)
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.home_notifications)))
        screen.tap(context.getString(R.string.home_notifications))
        assertTrue(screen.text(), screen.waitFor("Deposit received"))
        screen.settle()

        screen.tap(context.getString(R.string.notifications_filter_loans))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.notifications_empty_title)))
        assertFalse(screen.shows("Deposit received"))

        screen.tap(context.getString(R.string.notifications_filter_all))
        screen.settle()
        screen.tap("Deposit received")
        screen.settle()
        assertTrue(note.read)
        assertTrue(screen.text(), screen.shows("Deposit received"))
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
