/*
 * Sends a context message through the repository, mapping the text parameter onto the repository's
 * message argument and forwarding every other parameter by name, with no checks of its own.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

import kotlin.Unit

class SendContextMessageUseCase(private val messagesRepository: BaseMessagesRepository) {
    /**
     * With only the required arguments, for example (key, chatId, "hi", clientId), the message
     * goes out as Message.Type.Text with all three flags false; messageType is nullable, so an
     * explicit null also reaches the repository.
     */
    suspend operator fun invoke(
        acknowledgementKey: String?,
        chatId: String,
        text: String?,
        clientMessageId: String,
        messageType: Message.Type? = Message.Type.Text,
        autoReplyWithExistingData: Boolean = false,
        isAutoReplyMessage: Boolean = false,
        ignoreAddingMessage: Boolean = false
    ): SalesIQResult<Unit> {
        return messagesRepository.sendContextMessage(
            acknowledgementKey = acknowledgementKey,
            chatId = chatId,
            message = text,
            clientMessageId = clientMessageId,
            messageType = messageType,
            autoReplyWithExistingData = autoReplyWithExistingData,
            isAutoReplyMessage = isAutoReplyMessage,
            ignoreAddingMessage = ignoreAddingMessage
        )
    }
}
