/*
 * Reads conversation attributes, with or without an id, and the waiting time from the common
 * preferences repository, passing each SalesIQResult back unchanged.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository
import com.zoho.salesiq.core.modules.conversations.models.SalesIQConversationAttributes

internal class GetChatDetailsUseCase(private val commonPreferencesRepository: BaseCommonPreferencesRepository) {

    fun getAttributes(): SalesIQResult<SalesIQConversationAttributes> {
        return commonPreferencesRepository.getConversationAttributes()
    }

    fun getWaitingTime(): SalesIQResult<Long> {
        return commonPreferencesRepository.getWaitingTime()
    }

    /**
     * Overload keyed by conversation id; the no-argument form asks the repository for attributes
     * without one.
     */
    fun getAttributes(id: String): SalesIQResult<SalesIQConversationAttributes> {
        return commonPreferencesRepository.getConversationAttributes(id)
    }

}
