package com.zoho.livechat.android.modules.notifications.ui.helpers

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource

/**
 * The visitor's unread count across conversations, for the app's badge.
 */
object NotificationsHelper {
    @JvmStatic
    fun getBadgeCount(): Int = ConversationsLocalDataSource.getInstance().getAllChats().sumOf { it.unreadCount }
}
