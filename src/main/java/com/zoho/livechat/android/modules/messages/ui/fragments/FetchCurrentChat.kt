/*
 * Fragment extension that looks up only currentChatId and, unlike resolveCurrentChat, never tries
 * the conversation id.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

suspend fun ChatFragment.fetchCurrentChat(): SalesIQChat? {
    return LiveChatUtil.getChat(currentChatId)
}
