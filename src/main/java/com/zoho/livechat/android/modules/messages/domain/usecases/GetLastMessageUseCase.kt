/*
 * Reads the last message of a chat through the repository, without suspending.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

class GetLastMessageUseCase(private val messagesRepository: BaseMessagesRepository) {
    /**
     * Returns the repository's result as it is; a failure is not turned into null here.
     */
    operator fun invoke(chatId: String): SalesIQResult<Message> = messagesRepository.getLastMessage(chatId)
}
