/*
 * Empties the repository's cached set of joined conversation ids and returns the repository's
 * result unchanged.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

internal class ClearCachedJoinedConversationIdsUseCase(private val conversationsRepository: BaseConversationsRepository) {
    operator fun invoke(): SalesIQResult<Unit> = conversationsRepository.clearCachedJoinedConversationIds()
}
