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
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus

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

    /**
     * Why the library cannot serve the app right now (it has no channel: not initialised), or null.
     */
    @JvmStatic
    fun getGeneralBrandError(): SalesIQError? =
        if (CommonUtil.channel == null) SalesIQError.DynamicError(SalesIQError.UnknownError.code, "Mobilisten is not initialised") else null

    /** True when the brand's licence and portal allow audio calls and calls are configured. */
    @JvmStatic
    fun isCallsEnabled(): Boolean {
        val channel = CommonUtil.channel ?: return false
        return channel.callConfigurations != null && channel.licenseInfo?.audiocall == true && channel.portalConfig?.audioCall == "true"
    }

    /** Reads the brand's presence for component again, in the background. */
    @JvmStatic
    internal fun syncBrandStatus(component: BrandComponent) {
        MobilistenCoroutine.applicationScope.launch { syncBrandStatusUseCase(component) }
    }

    /**
     * CallOnline when the brand takes calls now (in the given call department, when one is
     * given), else CallOffline.
     */
    @JvmStatic
    fun getCallAppStatus(departmentId: String?): AppStatus {
        val online = SalesIQPreferences.getString(PreferenceKey.AppCallStatus) == "online" &&
            (departmentId == null || CommonUtil.channel?.callDepartments?.firstOrNull { it.id == departmentId }?.isOnline != false)
        return if (online) AppStatus.CallOnline else AppStatus.CallOffline
    }

    /**
     * The brand's chat status for conversation acknowledgementKey: online while the app is online
     * and the chat's department (when it has one) is not offline.
     */
    @JvmStatic
    fun getChatAppStatus(acknowledgementKey: String?, departmentId: String?, isTriggeredChat: Boolean): AppStatus {
        val online = SalesIQPreferences.getString(PreferenceKey.AppChatStatus) != "offline" &&
            (departmentId == null || CommonUtil.channel?.departments?.firstOrNull { it.id == departmentId }?.isOnline != false)
        return if (online) AppStatus.Online else AppStatus.Offline
    }

    /** True when the pre-chat form of the chat's status has no field to fill in. */
    @JvmStatic
    fun isFormEmpty(acknowledgementKey: String?, departmentId: String?, isTriggeredChat: Boolean): Boolean =
        CommonUtil.isFormEmpty(getChatAppStatus(acknowledgementKey, departmentId, isTriggeredChat), acknowledgementKey, departmentId, isTriggeredChat)

    /** The brand asks its pre-chat questions in the chat (a form type is set for component). */
    @JvmStatic
    internal fun isPreChatFormApiEnabled(component: BrandComponent): Boolean =
        component == BrandComponent.Chat && CommonUtil.channel?.formType != null

    /**
     * The brand's status for a new conversation of conversationType, read from the server, and
     * whether its pre-chat form has fields to fill in (for a call, only while the app shows the
     * call form). loadingListener is told true while this runs and false after.
     */
    suspend fun areFormFieldsAvailableForCurrentAppStatus(
        conversationType: ConversationType,
        acknowledgementKey: String?,
        isTriggeredChat: Boolean,
        loadingListener: ((Boolean) -> Unit)?
    ): Result<Pair<AppStatus, Boolean>> {
        notifyFormFieldsAvailableTrue(loadingListener)
        try {
            val isCall = conversationType == ConversationType.Audio
            val status = syncBrandStatusUseCase(if (isCall) BrandComponent.Call else BrandComponent.Chat)
            val presence = status.data ?: return Result.failure(Exception(status.error?.message ?: "No brand status"))
            val appStatus = when {
                isCall && presence.second -> AppStatus.CallOnline
                isCall -> AppStatus.CallOffline
                presence.first -> AppStatus.Online
                else -> AppStatus.Offline
            }
            brandRepository.syncForm(false, null, appStatus)
            val showForm = !isCall || SalesIQPreferences.getBoolean(PreferenceKey.CallsPreChatForm, true)
            return Result.success(appStatus to (showForm && !CommonUtil.isFormEmpty(appStatus, acknowledgementKey, null, isTriggeredChat)))
        } finally {
            notifyFormFieldsAvailableFalse(loadingListener)
        }
    }
}
