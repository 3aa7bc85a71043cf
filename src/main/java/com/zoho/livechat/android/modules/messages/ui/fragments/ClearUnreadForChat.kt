package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.NotificationService
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.notifications.ui.helpers.NotificationsHelper
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.ZohoLDContract
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Clears unread notifications when chat becomes visible.
 */
internal suspend fun ChatFragment.clearUnreadForChat(chat: SalesIQChat) {
    // Null selection and arguments delete every stored push notification row, not only this
    // chat's; skipped when no application manager is available.
    ZohoLiveChat.getApplicationManager()?.application?.contentResolver?.let { contentResolver ->
        CursorUtility.delete(
            contentResolver,
            ZohoLDContract.PushNotification.contenturi,
            null,
            null,
        )
    }

    // A detached fragment skips cancelling but still resets the counts below.
    if (context != null) {
        NotificationService.cancelNotification(chat.chid)
    }

    chat.unreadCount = 0
    chatViewModel.updateUnreadCount(chat.chid, 0)
    // Runs after the stored count is zeroed, so the badge no longer includes this chat.
    LiveChatUtil.updateBadgeListener(NotificationsHelper.getBadgeCount())
}
