/*
 * Invokable use case that passes debug info to the common repository's logDebugInfo and returns
 * its result unchanged; it is suspend, so it runs inside a coroutine.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.common.domain.entities.DebugInfoData
import com.zoho.livechat.android.modules.common.domain.repositories.BaseCommonRepository
import com.zoho.livechat.android.modules.common.result.SalesIQResult

internal class LogDebugInfoUseCase(private val commonRepository: BaseCommonRepository) {
    suspend operator fun invoke(debugInfoData: DebugInfoData): SalesIQResult<Unit> =
        commonRepository.logDebugInfo(debugInfoData)
}
