/*
 * Looks up a chat by the given temporary chat id via LiveChatUtil.getChat; the result is nullable.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun offlineRequestChat(temporaryChatId: String?): SalesIQChat? {
    return LiveChatUtil.getChat(temporaryChatId)
}
