/*
 * Creates a new GetLastMessageUseCase on every invoke, backed by ConversationsHelper's messages
 * repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.GetLastMessageUseCase

internal object GetLastMessageUseCaseProvider : () -> GetLastMessageUseCase {
    override fun invoke(): GetLastMessageUseCase {
        return GetLastMessageUseCase(ConversationsHelper.messagesRepository)
    }
}
