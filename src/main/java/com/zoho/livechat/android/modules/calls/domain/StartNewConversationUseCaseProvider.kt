/*
 * Builds a fresh StartNewConversationUseCase on each invocation, wired to the conversations
 * repository that ZSIQAVCallHelper holds at that moment.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.conversations.domain.usecases.StartNewConversationUseCase

internal object StartNewConversationUseCaseProvider : () -> StartNewConversationUseCase {
    override fun invoke() : StartNewConversationUseCase {
        return StartNewConversationUseCase(conversationsRepository = ZSIQAVCallHelper.conversationsRepository)
    }
}
