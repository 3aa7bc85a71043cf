/*
 * Refreshes messages only when the chat, found by acknowledgement key or else by chat id, has no
 * visitor id.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun ChatViewModel.refreshMessagesIfNoVisitor(acknowledgementKey: String, chatId: String) {
    val chat = LiveChatUtil.getChatFromConvID(acknowledgementKey) ?: LiveChatUtil.getChat(chatId)
    // A chat that cannot be found also triggers a refresh.
    if (chat?.visitorid == null) {
        refreshMessages.invoke(acknowledgementKey, chatId)
    }
}
