/*
 * Changes the stored type of one message by passing the chat id, message id and new Message.Type
 * to the repository; invoke is internal, so only this module can call it.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

import kotlin.Unit

class UpdateMessageTypeUseCase(private val messagesRepository: BaseMessagesRepository) {
    internal suspend operator fun invoke(
        chatId: String,
        messageId: String,
        type: Message.Type
    ): SalesIQResult<Unit> {
        return messagesRepository.updateMessageType(chatId, messageId, type)
    }
}
