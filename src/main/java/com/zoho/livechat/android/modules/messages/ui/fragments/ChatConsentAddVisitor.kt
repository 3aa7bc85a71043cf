package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat

/** Sends the offline request for the given chat once chat consent has been given. */
internal suspend fun ChatFragment.addVisitorAfterChatConsent(chat: SalesIQChat) {
    // Only the chat id is used; other chat fields are ignored.
    this.makeOfflineRequest(chat.chid)
}
