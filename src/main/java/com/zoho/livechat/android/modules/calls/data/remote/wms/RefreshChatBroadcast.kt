/*
 * Looks up the local chat for the response's conversation and broadcasts "refreshchat"; with no
 * chat found, both ids go out as null.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.modules.calls.data.model.MediaResponse

fun CallsEventHandler.refreshChatBroadcast(response: MediaResponse) {
    val chat = conversationsLocalDataSource.getChatFromConversationId(response.conversationId)
    sendBroadcast(chatId = chat?.chid, accountId = chat?.convID, action = "refreshchat")
}
