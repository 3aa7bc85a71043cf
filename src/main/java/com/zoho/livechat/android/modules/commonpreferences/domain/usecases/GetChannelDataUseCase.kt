/*
 * Returns the stored channel by delegating to the common preferences repository.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository
import com.zoho.livechat.android.modules.core.domain.entities.Channel

internal class GetChannelDataUseCase(private val commonPreferencesRepository: BaseCommonPreferencesRepository) {

    /**
     * Operator invoke lets callers write useCase(); the repository's SalesIQResult is returned
     * unchanged.
     */
    operator fun invoke(): SalesIQResult<Channel> {
        return commonPreferencesRepository.getChannel()
    }
}
