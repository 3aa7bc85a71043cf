/*
 * Loads every stored chat of the Call type and applies last-message mapping. Each mapped chat is
 * then converted to a SalesIQConversation, keeping the list order. The result is an empty list
 * when no calls are stored.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.utils.LiveChatUtil

suspend fun getCalls(): List<SalesIQConversation> {
    val list = ConversationsHelper.getLastMessageMappedConversations(LiveChatUtil.getAllChats(SalesIQChat.Type.Call))
    val mappedList = mutableListOf<SalesIQConversation>()
    list.forEach {
        mappedList.add(ConversationsHelper.mapToSalesIQConversation(it))
    }
    return mappedList
}
