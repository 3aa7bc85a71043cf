package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ReopenSuccessAction(private val fragment: ChatFragment) {
    suspend fun execute() {
        withContext(Dispatchers.IO) {
            LiveChatUtil.getChatWithAnyId(fragment.salesIQChat?.convID)
        }?.let { salesIQChat ->
            ConversationsHelper.invokeStartChatCallback(fragment.salesIQChat?.convID, SalesIQResult.success(salesIQChat))
        }
    }
}
