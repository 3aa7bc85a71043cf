/*
 * Gives a flow of a chat's messages from the repository, to be collected by the caller.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import kotlinx.coroutines.flow.Flow

class GetMessagesUseCase(private val messagesRepository: BaseMessagesRepository) {
    /**
     * Not suspending: the returned Flow does nothing until it is collected, and ChatViewModel
     * collects it inside a job that it cancels when the chat changes.
     */
    operator fun invoke(conversationId: String?, chatId: String, type: Message.Type? = null): SalesIQResult<Flow<List<Message>>> =
        messagesRepository.getMessages(conversationId, chatId, type)
}
