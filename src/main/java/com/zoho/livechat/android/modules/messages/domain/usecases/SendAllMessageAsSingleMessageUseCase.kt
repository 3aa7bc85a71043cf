/*
 * Hands a list of messages to the repository's sendAsSingleMessage together with the chat id,
 * encrypted conversation id and nullable acknowledgement key, returning its SalesIQResult
 * unchanged.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

import kotlin.Unit

class SendAllMessageAsSingleMessageUseCase(private val messagesRepository: BaseMessagesRepository) {
    suspend operator fun invoke(
        acknowledgementKey: String?,
        chatId: String,
        encryptedConversationId: String,
        messages: List<Message>,
    ): SalesIQResult<Unit> {
        // Named arguments keep the String ids from being swapped, since chatId and
        // encryptedConversationId share a type and sit next to each other.
        return messagesRepository.sendAsSingleMessage(
            acknowledgementKey = acknowledgementKey,
            chatId = chatId,
            encryptedConversationId = encryptedConversationId,
            messages = messages
        )
    }
}
