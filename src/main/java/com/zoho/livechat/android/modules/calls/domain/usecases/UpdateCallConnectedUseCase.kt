/*
 * Tells the repository that the call with this media id is connected and returns its result
 * unchanged.
 */
package com.zoho.livechat.android.modules.calls.domain.usecases

import com.zoho.livechat.android.modules.calls.domain.BaseCallsRepository
import com.zoho.livechat.android.modules.common.result.SalesIQResult

internal class UpdateCallConnectedUseCase(private val repository: BaseCallsRepository) {
    suspend operator fun invoke(mediaId: String): SalesIQResult<Unit> =
        repository.updateConnectedState(mediaId)
}
