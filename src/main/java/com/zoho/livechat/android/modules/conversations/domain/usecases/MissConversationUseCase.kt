/*
 * Marks a conversation as missed by delegating straight to the repository.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

internal class MissConversationUseCase(
    private val conversationsRepository: BaseConversationsRepository,
) {
    /**
     * isCancelledCall defaults to false, so callers that omit it send false to the repository.
     */
    suspend operator fun invoke(conversationId: String, isCancelledCall: Boolean = false): SalesIQResult<Unit>? {
        return conversationsRepository.missConversation(conversationId, isCancelledCall)
    }
}
