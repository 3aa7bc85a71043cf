/*
 * Creates a fresh ClearConversationsUseCases on every invoke, backed by the conversations
 * repository that ConversationsHelper holds.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.ClearConversationsUseCases

internal object ClearConversationsUseCasesProvider : () -> ClearConversationsUseCases {
    override fun invoke(): ClearConversationsUseCases {
        return ClearConversationsUseCases(ConversationsHelper.conversationsRepository)
    }
}
