/*
 * Creates a new SaveChatDetailsUseCase on every invoke, backed by ConversationsHelper's common
 * preferences repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.SaveChatDetailsUseCase

internal object SaveChatDetailsUseCaseProvider : () -> SaveChatDetailsUseCase {
    override fun invoke(): SaveChatDetailsUseCase {
        return SaveChatDetailsUseCase(ConversationsHelper.commonPreferencesRepository)
    }
}
