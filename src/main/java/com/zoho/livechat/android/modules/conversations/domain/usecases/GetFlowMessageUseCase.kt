package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

internal class GetFlowMessageUseCase(private val conversationsRepository: BaseConversationsRepository) {
    enum class Type { First, Last }

    operator fun invoke(chatId: String, type: Type): SalesIQResult<String> =
        conversationsRepository.getFlowMessage(chatId, type)
}
