/*
 * Lets code in this module add a form message to a chat by calling the use case like a suspend
 * function; it forwards to the repository's addMessage and returns that SalesIQResult unchanged,
 * with addPreviousMessageTime defaulting to false.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

import kotlin.Unit

class AddMessageUseCase(private val messagesRepository: BaseMessagesRepository) {
    internal suspend operator fun invoke(
        chat: SalesIQChat,
        formMessage: Form.Message,
        addPreviousMessageTime: Boolean = false
    ): SalesIQResult<Unit> {
        return messagesRepository.addMessage(chat, formMessage, addPreviousMessageTime)
    }
}
