/*
 * Each invocation runs the delegated lambda, creating a new
 * UpdateLatestConversationTimeMessageUseCase bound to ConversationsHelper.conversationsRepository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.UpdateLatestConversationTimeMessageUseCase

internal object ConversationsHelperUpdateLatestConversationTimeMessage :
    () -> UpdateLatestConversationTimeMessageUseCase by {
        UpdateLatestConversationTimeMessageUseCase(
            ConversationsHelper.conversationsRepository,
        )
    }
