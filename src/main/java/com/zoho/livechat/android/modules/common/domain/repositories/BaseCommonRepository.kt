/*
 * Contract for file fetching and debug logging; CommonRepository implements it.
 */
package com.zoho.livechat.android.modules.common.domain.repositories

import com.zoho.livechat.android.modules.common.domain.entities.DebugInfoData
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import java.io.File

interface BaseCommonRepository {
    /**
     * Gives the file at filePath, either downloaded or already present.
     */
    suspend fun getFile(url: String, filePath: String): SalesIQResult<File>

    /**
     * Records a debug event.
     */
    suspend fun logDebugInfo(debugInfoData: DebugInfoData): SalesIQResult<Unit>
}
