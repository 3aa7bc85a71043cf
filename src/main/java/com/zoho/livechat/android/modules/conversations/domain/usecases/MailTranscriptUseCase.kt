/*
 * Asks the repository to mail the transcript of one conversation and returns its result.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

internal class MailTranscriptUseCase(
    private val conversationsRepository: BaseConversationsRepository,
) {
    /**
     * Nullable because the repository's method may return null, so callers must check for that
     * before reading the result.
     */
    suspend operator fun invoke(conversationId: String): SalesIQResult<Unit>? {
        return conversationsRepository.mailTranscript(conversationId)
    }
}
