/*
 * Creates a new GetChatDetailsUseCase on every invoke, backed by ConversationsHelper's common
 * preferences repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.GetChatDetailsUseCase

internal object GetChatDetailsUseCaseProvider : () -> GetChatDetailsUseCase {
    override fun invoke(): GetChatDetailsUseCase {
        return GetChatDetailsUseCase(ConversationsHelper.commonPreferencesRepository)
    }
}
