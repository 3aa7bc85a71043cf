package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

internal class UpdateConversationUseCase(private val repository: BaseConversationsRepository) {
    /**
     * Changes the given details of the chat kept on the device; a null detail stays as it is.
     */
    suspend operator fun invoke(
        chid: String,
        unreadCount: Int? = null,
        timerStartTime: Long? = null,
        timerEndTime: Long? = null,
        extras: SalesIQChat.Extras? = null
    ): SalesIQResult<Unit>? = repository.updateConversation(chid, unreadCount, timerStartTime, timerEndTime, extras)
}
