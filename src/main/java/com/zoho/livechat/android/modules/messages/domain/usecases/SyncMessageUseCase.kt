/*
 * Stores or updates one message through the repository's syncMessage.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

class SyncMessageUseCase(private val messagesRepository: BaseMessagesRepository) {
    /**
     * ChatViewModel uses it alike for new, failed, typing-state and form-answer messages.
     */
    suspend operator fun invoke(message: Message): SalesIQResult<Unit> = messagesRepository.syncMessage(message)
}
