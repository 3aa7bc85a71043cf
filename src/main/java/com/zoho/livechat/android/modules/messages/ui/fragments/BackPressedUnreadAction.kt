package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.jvm.internal.Ref

internal class BackPressedUnreadAction(private val badgeCount: Ref.IntRef, private val fragment: ChatFragment) {

    suspend fun execute () {
        badgeCount.element = ZohoLiveChat.Notification.getBadgeCount()
        if(!LiveChatUtil.requireChatGDPRConsent()) {
            fragment.chatViewModel.updateUnreadCount(fragment.salesIQChat?.chid,0)
        }
    }
}
