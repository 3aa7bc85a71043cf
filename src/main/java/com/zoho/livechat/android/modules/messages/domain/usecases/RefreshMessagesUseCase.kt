/*
 * Invoking this use case runs the repository's refreshDateDifferenceContents for a chat, passing
 * along an acknowledgement key that may be null, and returns the repository's result without
 * change.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

import kotlin.Unit

class RefreshMessagesUseCase(private val messagesRepository: BaseMessagesRepository) {
    internal suspend operator fun invoke(
        acknowledgementKey: String?,
        chatId: String
    ): SalesIQResult<Unit> {
        return messagesRepository.refreshDateDifferenceContents(acknowledgementKey, chatId)
    }
}
