/*
 * Runs form reads and writes against the Room forms DAO, catching any thrown exception, logging
 * it, and turning the outcome into a SalesIQResult. The DAO comes from the shared database
 * instance on first use. Callers get one shared object through getInstance.
 */
package com.zoho.livechat.android.modules.brand.data.local

import com.zoho.livechat.android.modules.brand.data.local.dao.FormsDao
import com.zoho.livechat.android.modules.brand.data.local.entities.FormEntity
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.utils.LiveChatUtil

internal class FormsLocalDataSource {

    private val formsDao: FormsDao by lazy {
        DataModule.databaseInstance.formsDao
    }

    suspend fun getForm(brandStatusType: String): SalesIQResult<FormEntity> {
        val result: Result<FormEntity> = runCatching { formsDao.getForm(brandStatusType = brandStatusType) }
        // Failures are logged here but not rethrown; callers see them only as a failed result.
        result.exceptionOrNull()?.let(LiveChatUtil::log)
        return result.toSalesIQResult()
    }

    suspend fun insertForm(formEntity: FormEntity): SalesIQResult<Unit> {
        val result: Result<Unit> = runCatching { formsDao.insertForm(formEntity = formEntity) }
        result.exceptionOrNull()?.let(LiveChatUtil::log)
        return result.toSalesIQResult()
    }

    companion object {
        private var lock = Any()
        private var instance: FormsLocalDataSource? = null

        internal fun getInstance(): FormsLocalDataSource {
            // Checking and setting instance under the lock means concurrent first callers all
            // receive the same object.
            synchronized(lock) {
                var localInstance = instance
                if (localInstance == null) {
                    localInstance = FormsLocalDataSource()
                    instance = localInstance
                }
                return localInstance
            }
        }
    }

}
