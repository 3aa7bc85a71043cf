/*
 * Deletes a chat's stored messages, or only those of one type, through the repository.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

class DeleteMessagesUseCase(private val messagesRepository: BaseMessagesRepository) {
    /**
     * type defaults to null and is passed to the repository unchanged.
     */
    suspend operator fun invoke(chatId: String, type: Message.Type? = null): SalesIQResult<Unit> =
        messagesRepository.deleteMessages(chatId, type)
}
