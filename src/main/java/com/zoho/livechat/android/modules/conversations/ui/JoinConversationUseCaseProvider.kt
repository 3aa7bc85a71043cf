/*
 * Creates a new JoinConversationUseCase on every invoke, backed by ConversationsHelper's
 * conversations repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.JoinConversationUseCase

internal object JoinConversationUseCaseProvider : () -> JoinConversationUseCase {
    override fun invoke(): JoinConversationUseCase {
        return JoinConversationUseCase(ConversationsHelper.conversationsRepository)
    }
}
