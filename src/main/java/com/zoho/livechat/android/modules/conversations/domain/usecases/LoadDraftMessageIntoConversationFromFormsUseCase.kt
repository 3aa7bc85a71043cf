/*
 * Fills the chat's empty draft from the visitor's stored name, email or phone through the
 * repository, returning its possibly null result.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

internal class LoadDraftMessageIntoConversationFromFormsUseCase(private val conversationsRepository: BaseConversationsRepository) {
    suspend operator fun invoke(chatId: String): SalesIQResult<Unit>? = conversationsRepository.loadDraftWithAvailableInputData(chatId)
}
