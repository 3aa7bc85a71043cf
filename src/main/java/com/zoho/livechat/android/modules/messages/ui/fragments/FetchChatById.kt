/*
 * Suspending lookup of a chat by chat id that returns LiveChatUtil.getChat's nullable result
 * unchanged.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

suspend fun fetchChatById(chatId: String): SalesIQChat? {
    return LiveChatUtil.getChat(chatId)
}
