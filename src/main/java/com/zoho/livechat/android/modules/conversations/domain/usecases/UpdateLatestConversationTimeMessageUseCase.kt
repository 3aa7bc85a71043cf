/*
 * Stores time as the chat's latest time through the repository; a chat not kept locally gives a
 * failure.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

internal class UpdateLatestConversationTimeMessageUseCase(private val conversationsRepository: BaseConversationsRepository) {
    operator fun invoke(chatId: String, time: Long): SalesIQResult<Unit> = conversationsRepository.updateLatestConversationTime(chatId, time)
}
