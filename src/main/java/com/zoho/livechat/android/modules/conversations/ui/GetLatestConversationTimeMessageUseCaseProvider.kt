/*
 * Creates a new GetLatestConversationTimeMessageUseCase on every invoke.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.GetLatestConversationTimeMessageUseCase

internal object GetLatestConversationTimeMessageUseCaseProvider : () -> GetLatestConversationTimeMessageUseCase {
    override fun invoke(): GetLatestConversationTimeMessageUseCase {
        // It is wired to the conversations repository held by ConversationsHelper.
        return GetLatestConversationTimeMessageUseCase(ConversationsHelper.conversationsRepository)
    }
}
