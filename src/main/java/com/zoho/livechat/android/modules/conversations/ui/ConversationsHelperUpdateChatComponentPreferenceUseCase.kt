/*
 * Each invocation runs the delegated lambda, creating a new UpdateChatComponentPreferenceUseCase
 * bound to ConversationsHelper.conversationsRepository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.UpdateChatComponentPreferenceUseCase

internal object ConversationsHelperUpdateChatComponentPreferenceUseCase :
    () -> UpdateChatComponentPreferenceUseCase by {
        UpdateChatComponentPreferenceUseCase(
            ConversationsHelper.conversationsRepository,
        )
    }
