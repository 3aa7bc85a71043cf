package com.lordavo.app.notifications

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import com.lordavo.app.MainActivity
import com.lordavo.app.R
import com.lordavo.app.core.notifications.UexFirebaseMessagingService
import com.lordavo.app.session.SessionStore
import com.lordavo.app.start.Screen
import com.lordavo.standin.ApiStandInServer
import com.lordavo.standin.TransactionRoutes
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The notifications inbox (J14) and a push message whose notification opens it (B1). */
/** A push message shows a notification whose tap opens the inbox (B1). */
@RunWith(RobolectricTestRunner::class)
class PushJobTest {

    private val context = RuntimeEnvironment.getApplication()
    private val inbox get() = api.part<TransactionRoutes>()

    @Test
    fun aPushMessageShowsANotificationWhoseTapOpensTheInbox() {
        val user = api.addUser("pat@uex.test", "Uex-pass1")
        user.kycSkip = true
        api.enableEmailCodes(user)
        inbox.addNotification(api, user, "payment_request", "Payment request", "Kim asks you for 10 USDT.")
        val session = api.signIn(user)
        SessionStore(context).saveTokens(session.accessToken, session.refreshToken)
        Screen.online()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        val screen = Screen(activity.get())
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
        activity.newIntent(opened)
        assertTrue(screen.text(), screen.waitFor("Kim asks you for 10 USDT."))
        assertTrue(screen.text(), screen.shows(context.getString(R.string.notifications_title)))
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
