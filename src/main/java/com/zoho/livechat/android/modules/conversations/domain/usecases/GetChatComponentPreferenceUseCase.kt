/*
 * Reads one boolean chat-component preference through the repository, with no extra logic.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

internal class GetChatComponentPreferenceUseCase(
    private val conversationsRepository: BaseConversationsRepository,
) {
    /**
     * When defaultValue is omitted it is false, and it is then passed through with the key
     * unchanged.
     */
    operator fun invoke(preferenceKey: PreferenceKey, defaultValue: Boolean = false): SalesIQResult<Boolean> {
        return conversationsRepository.getChatComponentPreference(preferenceKey, defaultValue)
    }
}
