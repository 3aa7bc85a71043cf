/*
 * Builds a fresh UpdateConversationUseCase on each invocation, backed by ZSIQAVCallHelper's
 * conversations repository as it stands when called.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.conversations.domain.usecases.UpdateConversationUseCase

internal object UpdateConversationUseCaseProvider : () -> UpdateConversationUseCase {
    override fun invoke() : UpdateConversationUseCase {
        return UpdateConversationUseCase(repository = ZSIQAVCallHelper.conversationsRepository)
    }
}
