/*
 * Hands a whole SalesIQChat to the repository for syncing and returns its nullable result.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

internal class SyncConversationUseCase(private val conversationsRepository: BaseConversationsRepository) {
    /**
     * Passes the full chat object rather than an id, so the repository receives every field the
     * caller set.
     */
    suspend operator fun invoke(salesIQChat: SalesIQChat): SalesIQResult<Unit>? {
        return conversationsRepository.syncConversation(salesIQChat)
    }
}
