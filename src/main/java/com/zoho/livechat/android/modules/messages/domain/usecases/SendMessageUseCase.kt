/*
 * Sends one message of a chat through the repository, and fills in defaults for the common case of
 * plain text.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import java.io.File

class SendMessageUseCase(private val messagesRepository: BaseMessagesRepository) {
    /**
     * With the defaults the message is plain Text, with no attachment, extras, files or reply.
     * Arguments keep the repository's order, so positional callers pass the acknowledgement key,
     * the chat id and the encrypted conversation id first.
     */
    suspend operator fun invoke(
        acknowledgementKey: String?,
        chatId: String,
        encryptedConversationId: String?,
        messageId: String,
        message: String?,
        messageType: Message.Type = Message.Type.Text,
        attachment: Message.Attachment? = null,
        extras: Message.Extras? = null,
        files: List<File>? = null,
        respondedMessage: Message.RespondedMessage? = null
    ): SalesIQResult<Unit> = messagesRepository.sendMessage(
        acknowledgementKey, chatId, encryptedConversationId, messageId, message, messageType, attachment, extras, files, respondedMessage
    )
}
