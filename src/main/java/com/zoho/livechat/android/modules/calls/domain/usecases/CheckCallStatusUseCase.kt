/*
 * Exposes the repository's call status check as a suspending callable object, passing the media id
 * through unchanged, null included, and returning its result as is.
 */
package com.zoho.livechat.android.modules.calls.domain.usecases

import com.zoho.livechat.android.modules.calls.domain.BaseCallsRepository
import com.zoho.livechat.android.modules.calls.domain.entities.CallStatus
import com.zoho.livechat.android.modules.common.result.SalesIQResult

internal class CheckCallStatusUseCase(private val repository: BaseCallsRepository) {
    suspend operator fun invoke(mediaId: String?): SalesIQResult<CallStatus> =
        repository.checkStatus(mediaId)
}
