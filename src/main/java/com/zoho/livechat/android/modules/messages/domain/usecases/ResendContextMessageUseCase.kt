/*
 * Forwards a resend of a context message, identified by chat id and client message id, to the
 * repository; invoke is public, so code outside the module can call it.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

import kotlin.Unit

class ResendContextMessageUseCase(private val messagesRepository: BaseMessagesRepository) {
    suspend operator fun invoke(
        chatId: String,
        clientMessageId: String
    ): SalesIQResult<Unit> {
        return messagesRepository.resendContextMessage(chatId, clientMessageId)
    }
}
