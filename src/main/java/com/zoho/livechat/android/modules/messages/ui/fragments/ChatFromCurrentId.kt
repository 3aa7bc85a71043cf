/*
 * Fetches the chat for the fragment's currentChatId from LiveChatUtil.getChat, which may return
 * null.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

private suspend fun ChatFragment.chatFromCurrentId(): SalesIQChat? {
    return LiveChatUtil.getChat(currentChatId)
}
