/*
 * Saves a chat's draft text through the repository without changing it.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

internal class SaveDraftMessageUseCase(private val conversationsRepository: BaseConversationsRepository) {
    /**
     * message may be null and is forwarded as given, and what null means is left to the
     * repository.
     */
    suspend operator fun invoke(chatId: String, message: String?): SalesIQResult<Unit>? {
        return conversationsRepository.saveDraftMessage(chatId, message)
    }
}
