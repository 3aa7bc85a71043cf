package com.zoho.livechat.android.modules.brand.ui.helpers

import android.app.Application
import com.zoho.livechat.android.SIQDepartment
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.brand.domain.usecases.SyncBrandStatusUseCase
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.modules.core.domain.enums.CommunicationMode
import com.zoho.livechat.android.modules.core.domain.mappers.toSIQDepartmentModelEntity
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.launch

/**
 * The brand's presence and departments for the app.
 */
object BrandHelper {

    internal val application: Application
        get() = MobilistenInitProvider.application()

    internal val brandRepository: BrandRepository by lazy { BrandRepositoryProvider() }

    internal val conversationsRepository: ConversationsRepository by lazy { ConversationsRepositoryProvider() }

    private val syncBrandStatusUseCase by lazy { SyncBrandStatusUseCaseProvider() }

    /**
     * Loads the brand's presence and hands the chat departments, online ones first, to callback
     * on the main thread.
     */
    @JvmStatic
    fun getDepartments(callback: ZohoSalesIQResultCallback<List<SIQDepartment>>) {
        MobilistenCoroutine.applicationScope.launch {
            val status = syncBrandStatusUseCase(BrandComponent.Chat)
            val result = if (status.isSuccess) {
                val departments = CommonUtil.channel?.departments.orEmpty()
                    .sortedByDescending { it.isOnline == true }
                    .toSIQDepartmentModelEntity(CommunicationMode.CHAT)
                SalesIQResult.success(departments)
            } else {
                SalesIQResult.failure(SalesIQError.DynamicError(status.error?.code ?: -1, status.error?.message))
            }
            MobilistenCoroutine.dispatchInMain { deliverModelDepartments(callback, result) }
        }
    }
}
