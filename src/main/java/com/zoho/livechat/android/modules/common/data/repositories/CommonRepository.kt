/*
 * Serves files from disk when they are already present and downloads them otherwise. It also
 * writes debug events to the app log.
 */
package com.zoho.livechat.android.modules.common.data.repositories

import android.app.Application
import com.zoho.livechat.android.modules.common.data.remote.CommonRemoteDataSource
import com.zoho.livechat.android.modules.common.domain.entities.DebugInfoData
import com.zoho.livechat.android.modules.common.domain.repositories.BaseCommonRepository
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.File

/**
 * One instance per process, built through getInstance.
 */
internal class CommonRepository private constructor(private val application: Application) : BaseCommonRepository {

    /**
     * Always returns the shared remote data source singleton.
     */
    private val remoteDataSource: CommonRemoteDataSource
        get() = CommonRemoteDataSource.getInstance()

    /**
     * A file already at filePath is used as it is; otherwise it is downloaded there.
     */
    override suspend fun getFile(url: String, filePath: String): SalesIQResult<File> {
        val file = File(filePath)
        // An empty file counts as missing, so a zero-length leftover is downloaded again over
        // itself.
        if (file.exists() && file.length() > 0) return SalesIQResult.success(file)
        // A failed download passes on the error's message and code unchanged.
        return remoteDataSource.downloadFile(url, filePath).toSalesIQResult()
    }

    /**
     * Logs the message locally and always reports success.
     */
    override suspend fun logDebugInfo(debugInfoData: DebugInfoData): SalesIQResult<Unit> {
        LiveChatUtil.log(debugInfoData.message)
        return SalesIQResult.success(Unit)
    }

    companion object {
        @Volatile
        private var instance: CommonRepository? = null

        @JvmStatic
        fun getInstance(application: Application): CommonRepository =
            instance ?: synchronized(this) { instance ?: CommonRepository(application).also { instance = it } }
    }
}
