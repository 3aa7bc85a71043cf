/*
 * Looks up one stored call by id and runs it through last-message mapping before converting it to
 * a SalesIQConversation. Returns null when no call matches or the mapping yields nothing.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.utils.LiveChatUtil

suspend fun getCall(id: String?): SalesIQConversation? {
    val call = LiveChatUtil.getCall(id)
    if (call != null) {
        val mappedCall: SalesIQChat? =
            ConversationsHelper.getLastMessageMappedConversations(listOf(call)).firstOrNull()
        if (mappedCall != null) return ConversationsHelper.mapToSalesIQConversation(mappedCall)
    }
    return null
}
