package com.zoho.livechat.android

import android.app.NotificationManager
import android.content.Context
import com.zoho.livechat.android.provider.MobilistenInitProvider

/**
 * The library's chat notifications: one a chat, tagged with the chat id.
 */
object NotificationService {
    @JvmStatic
    fun cancelNotification(chatId: String?) {
        val manager = MobilistenInitProvider.application().getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        manager?.cancel(chatId, NOTIFICATION_ID)
    }

    private const val NOTIFICATION_ID = 1001
}
