/*
 * Hands a message left on a missed conversation to the repository with the arguments in the same
 * order. A null departmentId becomes an empty string, because the repository takes a non-null one.
 * A null repository result becomes a failure reading "No result", so callers always get a
 * SalesIQResult.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

internal class LeaveAsMissedConversationUseCase(private val conversationsRepository: BaseConversationsRepository) {
    suspend operator fun invoke(
        chatId: String,
        acknowledgementKey: String,
        departmentId: String?,
        message: String,
        pageTitle: String?,
        conversationType: ConversationType
    ): SalesIQResult<LeaveMessageResponse> = conversationsRepository.leaveAsMissedConversation(
        chatId, acknowledgementKey, departmentId.orEmpty(), message, pageTitle, conversationType
    ) ?: SalesIQResult.failure(SalesIQResult.Error("No result"))
}
