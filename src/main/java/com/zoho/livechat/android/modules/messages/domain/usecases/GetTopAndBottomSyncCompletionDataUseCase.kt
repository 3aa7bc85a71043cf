/*
 * Exposes the repository's top-and-bottom sync completion lookup for a single chat as a suspend
 * invoke, returning the repository's SalesIQResult of MessageSyncData as it comes.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

class GetTopAndBottomSyncCompletionDataUseCase(private val messagesRepository: BaseMessagesRepository) {
    internal suspend operator fun invoke(chatId: String): SalesIQResult<MessageSyncData> =
        messagesRepository.getTopAndBottomSyncCompletionData(chatId = chatId)
}
