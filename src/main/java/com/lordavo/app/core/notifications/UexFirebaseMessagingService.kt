/*
 * Turns each incoming FCM message into a high-priority notification that reopens MainActivity, and
 * handles new tokens. onMessageReceived checks the notification permission, ensures the channel,
 * resolves title and body with fallbacks, builds the tap intent and posts. onNewToken saves every
 * non-blank token in the background and registers it with the backend only when an access token is
 * stored.
 */
package com.lordavo.app.core.notifications

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.firebase.messaging.RemoteMessage
import com.lordavo.app.MainActivity
import com.lordavo.app.R
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import notifications.BaseMessagingService
import notifications3.PushRegistrationCoordinator

/**
 * Receives FCM messages, shows them as notifications and forwards
 * refreshed tokens to [PushRegistrationCoordinator].
 */
class UexFirebaseMessagingService : BaseMessagingService() {

    lateinit var pushRepository: PushRegistrationCoordinator

    /**
     * SupervisorJob keeps one failed token job from cancelling the scope for later ones.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onMessageReceived(message: RemoteMessage) {
        val title = message.notification?.title
        val body = message.notification?.body
        val data = HashMap(message.data)
        val realMessage = message.messageId

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // On API 33+ without POST_NOTIFICATIONS, the message is dropped without logging.
            return
        }

        val notificationManager = getSystemService(NotificationManager::class.java)
        if (notificationManager != null &&
            notificationManager.getNotificationChannel("uex_notifications") == null
        ) {
            val channel = NotificationChannel(
                "uex_notifications",
                getString(R.string.notifications_channel_name),
                NotificationManager.IMPORTANCE_HIGH,
            ).apply {
                description = getString(R.string.notifications_channel_desc)
            }
            notificationManager.createNotificationChannel(channel)
        }

        // Title falls back from the notification block to data "title" to a resource; body tries
        // data "message" before "body". For a data-only message carrying just "body", that value
        // is shown.
        val resolvedTitle = title
            ?: data["title"]
            ?: getString(R.string.notifications_fallback_title)
        val resolvedBody = body
            ?: data["message"]
            ?: data["body"]
            ?: getString(R.string.notifications_fallback_message)

        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity, which then gets this intent
        // through onNewIntent.
        val openIntent = Intent(this, MainActivity::class.java).apply {
            putExtra("extra_open_notifications", true)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // Fixed request code 1001 with FLAG_UPDATE_CURRENT means all notifications share one
        // PendingIntent, its extras refreshed by the latest post.
        val pendingIntent = PendingIntent.getActivity(
            this,
            1001,
            openIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        val largeIcon = ContextCompat.getDrawable(this, R.mipmap.ic_launcher)
            ?.toBitmap()

        val builder = NotificationCompat.Builder(this, "uex_notifications")
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(resolvedTitle)
            .setContentText(resolvedBody)
            .setStyle(NotificationCompat.BigTextStyle().bigText(resolvedBody))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon)
        }

        // A repeated message ID gives the same ID, so a redelivery replaces its notification;
        // without an ID, the millisecond clock truncated to Int is used.
        val notificationId = realMessage?.hashCode() ?: System.currentTimeMillis().toInt()

        try {
            // 5000 is added to the ID; Int addition wraps on overflow, so any ID stays a valid
            // Int.
            NotificationManagerCompat.from(this).notify(null, 5000 + notificationId, builder.build())
        } catch (exc: SecurityException) {
            SentryLogcatAdapter.e("PushNotificationPresenter", "POST_NOTIFICATIONS denied or OEM restriction")
        }
    }

    override fun onNewToken(token: String) {
        scope.launch {
            if (token.isNotBlank()) {
                pushRepository.userSession.savePushToken(token)
                // Registration needs a stored access token; without one, the token is only saved
                // locally.
                if (!pushRepository.tokenStore.readAccessToken().isNullOrBlank()) {
                    pushRepository.registerWithBackendIfNeeded(token)
                }
            }
        }
    }
}
