/*
 * Looks up the chat for an acknowledgement key and reports it to the start-chat callback as a
 * success, or as an unknown error when no chat is found.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun ChatViewModel.invokeStartChatCallbackAsync(acknowledgementKey: String?) {

    // A null lookup result, such as when no chat matches the key, falls through the elvis to the
    // UnknownError failure.
    val result = LiveChatUtil.getChatWithAnyId(acknowledgementKey)?.let {
        SalesIQResult.success(it)
    } ?: SalesIQResult.failure(SalesIQError.UnknownError)

    ConversationsHelper.invokeStartChatCallback(acknowledgementKey, result)
}
