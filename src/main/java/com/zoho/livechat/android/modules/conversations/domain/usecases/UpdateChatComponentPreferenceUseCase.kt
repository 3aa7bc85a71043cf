/*
 * Stores one boolean chat-component preference through the repository, with no extra logic.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

internal class UpdateChatComponentPreferenceUseCase(
    private val conversationsRepository: BaseConversationsRepository,
) {
    /**
     * Write counterpart of GetChatComponentPreferenceUseCase, keyed by the same PreferenceKey and
     * not suspend.
     */
    operator fun invoke(preferenceKey: PreferenceKey, value: Boolean): SalesIQResult<Unit> {
        return conversationsRepository.updateChatComponentPreference(preferenceKey, value)
    }
}
