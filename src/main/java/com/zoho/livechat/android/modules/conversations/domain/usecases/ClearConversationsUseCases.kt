/*
 * Deletes every locally kept chat, with its messages, whose ids are absent from the given list;
 * the result holds true when any chat was deleted.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

internal class ClearConversationsUseCases(private val conversationsRepository: BaseConversationsRepository) {
    suspend fun except(availableConversationIds: List<String>): SalesIQResult<Boolean>? = conversationsRepository.clearConversationsExcept(availableConversationIds)
}
