package com.lordavo.app.notifications

import com.lordavo.app.R
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.TransactionRoutes
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The notifications inbox (J14). */
@RunWith(RobolectricTestRunner::class)
class NotificationsJobsTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()
    private val inbox get() = api.part<TransactionRoutes>()

    @Test
    fun aUserReadsANotificationInTheInboxAfterAFilterThatMatchesNothing() {
        lateinit var note: TransactionRoutes.Notification
        val screen = signedInUser("nia@uex.test") { user -> note = inbox.addNotification(api, user, "deposit", "Deposit received", "Your deposit of 25 USDT arrived.") }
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
}
