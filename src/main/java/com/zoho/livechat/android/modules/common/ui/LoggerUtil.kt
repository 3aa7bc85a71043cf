/*
 * Logs debug info without blocking the caller: each call launches a coroutine on the shared
 * application scope, and that coroutine runs LogDebugInfoUseCase. The repository and the use case
 * are created lazily on the first log.
 */
package com.zoho.livechat.android.modules.common.ui

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.common.data.repositories.CommonRepository
import com.zoho.livechat.android.modules.common.domain.entities.DebugInfoData
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.LogDebugInfoUseCase
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object LoggerUtil {

    /**
     * Read through a getter on each access instead of being cached in a field.
     */
    private val appScope: CoroutineScope
        get() = MobilistenCoroutine.applicationScope

    internal val commonRepository by lazy { CommonRepository.getInstance(MobilistenInitProvider.application()) }

    private val logDebugInfo by lazy { LogDebugInfoUseCase(commonRepository) }

    @JvmStatic
    fun logDebugInfo(debugInfoData: DebugInfoData) {
        appScope.launch {
            logDebugInfo.invoke(debugInfoData)
        }
    }
}
