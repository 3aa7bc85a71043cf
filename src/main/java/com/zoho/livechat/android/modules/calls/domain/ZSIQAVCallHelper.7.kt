package com.zoho.livechat.android.modules.calls.domain

import android.app.Activity
import android.content.Context
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.ui.LauncherUtil
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ktx.takeIfNotEmpty
import com.zoho.zsiqcore.av.contracts.ZSIQAVContract
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener
import com.zoho.zsiqcore.av.model.RingingTimerConfig
import com.zoho.zsiqcore.av.model.ZSIQAVMetaData
import com.zoho.zsiqcore.av.model.ZSIQAVRtcpData
import kotlinx.coroutines.launch

object ZSIQAVCallHelper {

    private var contract: ZSIQAVContract? = null
    private var endCallResultCallback: ZohoSalesIQResultCallback<SalesIQConversation>? = null

    suspend fun initiateCallWithSalesIQRtcpSDK(
        context: Context?,
        chat: SalesIQChat?,
        isDirectCall: Boolean,
        isCallAgain: Boolean
    ): SalesIQResult<ZSIQAVStartCallListener> {
        
        // No call state is touched when offline.
        if (DeviceConfig.isConnectedToInternet().not()) {
            return SalesIQResult.failure(SalesIQError.NoInternet)
        }
        
        var attributesJSON = ConversationsHelper.getAttributes(chat?.convID?.takeIfNotEmpty())

        val metaData = if (isDirectCall) {
            val sdkWaitingTime = CommonUtil.getChannel()?.callConfigurations?.sdkWaitingTime ?: 60L
            // Seconds from the channel become milliseconds, used as both the ringing timeout and
            // the call duration. For example, the default 60 gives 60000 ms.
            val sdkWaitingTimeInMilliSec = sdkWaitingTime * 1000
            ZSIQAVMetaData(
                getName(attributesJSON, chat) ?: getBrandName().orEmpty(),
                null,
                null,
                getAdditionalInfo(attributesJSON, chat) ?: attributesJSON?.departments?.takeIf { it.isNotEmpty() }.run { this ?: getRawDepartments() }?.firstOrNull()?.name,
                getDisplayPicture(attributesJSON, chat) ?: CommonUtil.getChannel()?.brandLogoUrlIfAllowed,
                null,
                true,
                false,
                RingingTimerConfig(callTimeOutInterval = sdkWaitingTimeInMilliSec, callDuration = sdkWaitingTimeInMilliSec)
            )
        } else {
            ZSIQAVMetaData(
                getName(attributesJSON, chat) ?: chat?.attenderName?.takeIfNotEmpty()?.takeIf { canShowOperatorName } ?: getBrandName().orEmpty(),
                null,
                chat?.visitorid,
                getAdditionalInfo(attributesJSON, chat),
                getDisplayPicture(attributesJSON, chat) ?: when {
                    // The operator's cached picture comes first. Otherwise a default drawable
                    // matching the current theme is used.
                    canShowOperatorImage -> getDpFromCache(chat?.attenderid) ?: if (MobilistenUtil.isInDarkMode()) R.drawable.salesiq_operator_default_dark else R.drawable.salesiq_operator_default_light
                    else -> CommonUtil.getChannel()?.brandLogoUrlIfAllowed
                },
                null,
                false,
                false,
                RingingTimerConfig(callDuration = 10000)
            )
        }

        // This flag is set before the call is started and before the context fallback, so it is
        // already true on the failure paths below.
        SalesIQCache.instance.waitingForOutgoingCallUI = true

        // Without a caller context, the application instance is used.
        val applicationContext = context ?: MobilistenInitProvider.application() ?: return SalesIQResult.failure(SalesIQError.CallInitiationFailedWithSDK)

        // A repeated call reuses the current session through reInitiateCall, which takes no
        // context. A missing contract fails either way.
        val callListenerResult = if(isCallAgain.not()) {
            contract?.startCall(applicationContext, metaData) ?: return SalesIQResult.failure(SalesIQError.CallInitiationFailedWithSDK)
        } else {
            contract?.reInitiateCall(metaData) ?: return SalesIQResult.failure(SalesIQError.CallInitiationFailedWithSDK)
        }

        appScope.launch {
            // Reload the conversation attributes once the call has been placed
            attributesJSON = ConversationsHelper.getAttributes(chat?.convID?.takeIfNotEmpty())
        }

        LauncherUtil.refreshLauncher()

        // An exception from the call start keeps the SDK-failure code but shows the exception's
        // own message when it has one.
        callListenerResult.exceptionOrNull()?.let { exception ->
            return SalesIQResult.failure(
                SalesIQError.DynamicError(
                    SalesIQError.CallInitiationFailedWithSDK.code,
                    exception.message ?: SalesIQError.CallInitiationFailedWithSDK.message
                )
            )
        }

        val initiatedCallListener = callListenerResult.getOrNull()

        // A successful result that still holds no listener is reported as UnableToInitiateCall.
        return if(initiatedCallListener == null) SalesIQResult.failure(SalesIQError.UnableToInitiateCall) else SalesIQResult.success(initiatedCallListener)
    }

    suspend fun initiateDirectCallIfFormProcessed(activity: Activity?, acknowledgementKey: String?, loadingListener: ((Boolean) -> Unit)?): SalesIQResult<Pair<AppStatus, Boolean>> {
        val formFieldsAvailabilityResult = BrandHelper.areFormFieldsAvailableForCurrentAppStatus(ConversationType.Audio, acknowledgementKey, false, loadingListener)
        val preVCCallFormSkippedResult: Pair<AppStatus, Boolean>? = formFieldsAvailabilityResult.getOrNull()
        val isPreVCCallFormSkippedForCurrentAppStatus = preVCCallFormSkippedResult?.second

        // A missing status or missing skip flag is reported as an unknown error, keeping the
        // underlying message when there is one.
        if(preVCCallFormSkippedResult == null || isPreVCCallFormSkippedForCurrentAppStatus == null) {
            return SalesIQResult.failure(
                SalesIQError.DynamicError(
                    SalesIQError.UnknownError.code,
                    formFieldsAvailabilityResult.exceptionOrNull()?.message ?: SalesIQError.UnknownError.message
                )
            )
        }

        val appStatusForSubmittedPreVCCallForm = preVCCallFormSkippedResult.first

        if(isPreVCCallFormSkippedForCurrentAppStatus) {
            // The pre-call form was skipped for this status, so the status is returned with false
            // and no consent prompts are shown.
            return SalesIQResult.success(preVCCallFormSkippedResult.copy(second = false))
        }

        val chatConsentResult = ConversationsHelper.validateChatConsent(activity)
        if(chatConsentResult) {
            // Only CallOnline asks for recording consent. Every other status asks for offline-call
            // consent instead.
            when(appStatusForSubmittedPreVCCallForm) {
                AppStatus.CallOnline -> {
                    val callRecordingConsentResult = validateCallRecordingConsent(activity)
                    return if (callRecordingConsentResult) {
                        SalesIQResult.success(Pair(appStatusForSubmittedPreVCCallForm, true))
                    } else SalesIQResult.failure(SalesIQError.RecordingConsentDeclined)
                }
                else -> {
                    val offlineCallConsentResult = askForOfflineCallConsent(activity)
                    return if(offlineCallConsentResult) {
                        SalesIQResult.success(Pair(appStatusForSubmittedPreVCCallForm, true))
                    } else SalesIQResult.failure(SalesIQError.OfflineCallConsentDeclined)
                }
            }
        }

        // This is reached only when chat consent is declined.
        return SalesIQResult.failure(SalesIQError.ChatConsentDeclined)
    }

    fun initiateRTCP(data: ZSIQAVRtcpData) {
        // This does nothing while no contract is set.
        contract?.initiateRTCP(data)
    }

    internal fun invokeEndCallResultCallback(result: SalesIQResult<SalesIQConversation>) {
        // The callback is cleared after it runs, so one registration gets at most one result.
        endCallResultCallback?.onComplete(result)
        endCallResultCallback = null
    }
}
