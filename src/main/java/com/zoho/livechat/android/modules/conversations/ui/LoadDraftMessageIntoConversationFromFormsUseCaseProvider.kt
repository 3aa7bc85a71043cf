/*
 * Creates a new LoadDraftMessageIntoConversationFromFormsUseCase on every invoke.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.LoadDraftMessageIntoConversationFromFormsUseCase

internal object LoadDraftMessageIntoConversationFromFormsUseCaseProvider : () ->
LoadDraftMessageIntoConversationFromFormsUseCase {
    override fun invoke(): LoadDraftMessageIntoConversationFromFormsUseCase {
        // The use case receives the conversations repository held by ConversationsHelper rather
        // than a separately obtained instance.
        return LoadDraftMessageIntoConversationFromFormsUseCase(ConversationsHelper.conversationsRepository)
    }
}
