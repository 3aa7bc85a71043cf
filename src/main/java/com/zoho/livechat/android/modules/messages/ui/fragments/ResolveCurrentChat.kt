/*
 * Finds the fragment's chat by currentConversationId first and falls back to currentChatId only
 * when that lookup returns null.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

suspend fun ChatFragment.resolveCurrentChat(): SalesIQChat? {
    return LiveChatUtil.getChatFromConvID(currentConversationId) ?: LiveChatUtil.getChat(currentChatId)
}
