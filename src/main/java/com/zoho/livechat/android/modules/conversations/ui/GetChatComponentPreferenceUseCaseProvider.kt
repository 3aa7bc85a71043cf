/*
 * Creates a new GetChatComponentPreferenceUseCase on every invoke, passing it the conversations
 * repository kept in ConversationsHelper.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.GetChatComponentPreferenceUseCase

internal object GetChatComponentPreferenceUseCaseProvider : () -> GetChatComponentPreferenceUseCase {
    override fun invoke(): GetChatComponentPreferenceUseCase {
        return GetChatComponentPreferenceUseCase(ConversationsHelper.conversationsRepository)
    }
}
