package com.lordavo.app.notifications

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import com.lordavo.app.MainActivity
import com.lordavo.app.R
import com.lordavo.app.core.notifications.UexFirebaseMessagingService
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.TransactionRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The notifications inbox (J14) and a push message whose notification opens it (B1). */
/** A push message shows a notification whose tap opens the inbox (B1). */
@RunWith(RobolectricTestRunner::class)
class PushJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()
    private val inbox get() = api.part<TransactionRoutes>()

    @Test
    fun aPushMessageShowsANotificationWhoseTapOpensTheInbox() {
        val screen = signedInUser("pat@uex.test") { user -> inbox.addNotification(api, user, "payment_request", "Payment request", "Kim asks you for 10 USDT.") }
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.home_total_balance)))
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        val service = Robolectric.buildService(UexFirebaseMessagingService::class.java).create().get()
        // A blank token is not sent; the next one is registered for the signed-in user.
        service.onNewToken("")
        service.onNewToken("push-token-1")
        repeat(100) { if (inbox.deviceTokens.isEmpty()) Thread.sleep(50) }
        assertEquals(user, inbox.deviceTokens["push-token-1"])
        assertEquals(1, inbox.deviceTokens.size)

        // The platform hands the service the message as an intent.
        val message = Bundle().apply {
            putString("google.message_id", "m-1")
            putString("title", "Payment request")
            putString("message", "Kim asks you for 10 USDT.")
        }
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(message))
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Payment request", shadowOf(posted).contentTitle)

        posted.contentIntent.send()
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        screen.controller!!.newIntent(opened)
        assertTrue(screen.text(), screen.waitFor("Kim asks you for 10 USDT."))
        assertTrue(screen.text(), screen.shows(context.getString(R.string.notifications_title)))
    }
}
