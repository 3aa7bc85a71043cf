package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper

internal class ReopenErrorAction(private val fragment: ChatFragment, private val errorCode: Int, private val errorMessage: String) {

    suspend fun execute() {
        ConversationsHelper.invokeStartChatCallback(fragment.salesIQChat?.convID, SalesIQResult.failure(SalesIQError.DynamicError(errorCode, errorMessage)))
    }
}
