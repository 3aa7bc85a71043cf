/*
 * Delegates a chat id to LiveChatUtil.getChat and returns its nullable result, exactly as
 * fetchChatById does.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

suspend fun loadChatById(chatId: String): SalesIQChat? {
    return LiveChatUtil.getChat(chatId)
}
