/*
 * Forwards a request to cancel one message's transfer, found by chat id and message id, to the
 * repository and hands back the repository's SalesIQResult untouched.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

import kotlin.Unit

class CancelMessageTransferProgressUseCase(private val messagesRepository: BaseMessagesRepository) {
    internal suspend operator fun invoke(
        chatId: String,
        messageId: String
    ): SalesIQResult<Unit> {
        return messagesRepository.cancelMessagesTransfer(chatId, messageId)
    }
}
