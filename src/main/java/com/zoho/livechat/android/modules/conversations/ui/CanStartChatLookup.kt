/*
 * Looks up a chat by the given id through LiveChatUtil.getChatWithAnyId and returns its nullable
 * result unchanged.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun canStartChatLookup(
    customChatId: String,
): SalesIQChat? = LiveChatUtil.getChatWithAnyId(customChatId)
