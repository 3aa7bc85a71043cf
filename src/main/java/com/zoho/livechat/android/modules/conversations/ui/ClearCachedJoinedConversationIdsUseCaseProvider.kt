/*
 * Builds a new ClearCachedJoinedConversationIdsUseCase on every invoke.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.ClearCachedJoinedConversationIdsUseCase

internal object ClearCachedJoinedConversationIdsUseCaseProvider : () -> ClearCachedJoinedConversationIdsUseCase {
    override fun invoke(): ClearCachedJoinedConversationIdsUseCase {
        // The use case works on ConversationsHelper's shared conversations repository instead of
        // obtaining one itself.
        return ClearCachedJoinedConversationIdsUseCase(ConversationsHelper.conversationsRepository)
    }
}
