package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

internal class GetFlowMessageUseCase(private val conversationsRepository: BaseConversationsRepository) {
    /** The chat's first or last message, or the brand's text for a visitor waiting for an operator. */
    enum class Type { First, Last, WaitingMessage }

    operator fun invoke(chatId: String, type: Type): SalesIQResult<String> =
        conversationsRepository.getFlowMessage(chatId, type)
}
