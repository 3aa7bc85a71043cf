package com.zoho.livechat.android.modules.calls.domain

import android.util.Log
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.calls.domain.api.impl.MobilistenCallsApisHelper
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.ui.result.entities.CallError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError as UiSalesIQError
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.zsiqcore.av.contracts.ZSIQAVContract
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener
import com.zoho.zsiqcore.av.model.enumTypes.CallState
import kotlinx.coroutines.launch

object ZSIQAVCallHelper {
    private const val TAG = "ZSIQAVCallHelper"
    private var contract: ZSIQAVContract? = null

    /*
     * Creates a new chat and either starts an audio call through the RTCP SDK (when calls are online)
     * or leaves the conversation as missed. The created question message is deleted on failure.
     */
    suspend fun startCallWithSalesIQ(oldAcknowledgementKey: String?, newAcknowledgementKey: String?, departmentId: String?, appStatus: AppStatus?, isCallAgain: Boolean): SalesIQResult<SalesIQChat>{
        val (chat, message) = buildNewChatWithDefaultValues(oldAcknowledgementKey, newAcknowledgementKey, departmentId)
        // The null check also makes chat non-null for the rest of the method, and a chat without a
        // department is treated as a failed creation.
        if (chat?.deptid == null) {
            LiveChatUtil.log("Chat creation failed")
            return SalesIQResult.failure(SalesIQError.UnknownError)
        }
        // The question message is synced before either path runs, so on any failure the block at
        // the end deletes it again.
        message?.let { MessagesUtil.syncMessage(it) }
        // Only CallOnline starts a real call; any other status, including null, leaves the
        // conversation as missed.
        return when (appStatus) {
            AppStatus.CallOnline -> {
                val result = initiateCallWithSalesIQRtcpSDK(
                    application = MobilistenInitProvider.application(),
                    chat = chat,
                    isAudioCall = true,
                    isCallAgain = isCallAgain
                )

                if (result.isSuccess) {
                    // An explicitly passed department takes precedence over the one stored on the
                    // new chat.
                    val finalDeptId = departmentId ?: chat.deptid
                    // A successful result must carry a ZSIQAVStartCallListener; any other type
                    // makes this cast throw.
                    val listener = result.data as ZSIQAVStartCallListener
                    val response = startNewConversationUseCase(
                        convId = chat.convID,
                        message = message?.content,
                        deptId = finalDeptId,
                        conversationType = ConversationType.Audio,
                        isPendingMessageSend = false,
                        isReopenUIVisible = false,
                        fAttachment = null,
                        savedFileUri = null,
                        pageTitle = DeviceConfig.getCurrentAppPageTitle(),
                        question = message,
                        startCallListener = listener
                    )

                    when {
                        response.isSuccess -> {
                            SalesIQResult.success(LiveChatUtil.getChatWithAnyId(newAcknowledgementKey))
                        }

                        else -> {
                            // Errors that cannot be mapped fall back to GeneralError, so a string
                            // resource is always available for the info message.
                            val error = response.error?.let { UiSalesIQError.getErrorData(it, UiSalesIQError.Module.Conversations) } ?: UiSalesIQError.GeneralError
                            val dynamicMessage = response.error?.message

                            updateInfoMessage(application.getString(error.stringResourceId))
                            // When the embed is offline, the app status becomes FeatureOff and the
                            // call brand status is resynced instead of reporting a creation error.
                            when (error.code) {
                                UiSalesIQError.Conversations.CannotCreateNewConversationAsEmbedIsOffline.code -> {
                                    appScope.launch {
                                        appStatusState.value = AppStatus.FeatureOff
                                    }
                                    BrandHelper.syncBrandStatus(BrandComponent.Call)
                                }
                                else -> {
                                    MobilistenCallsApisHelper.updateCallError(CallError.CreationFailed(dynamicMessage))
                                }
                            }

                            // A server error without a code is reported with code -1.
                            SalesIQResult.failure(response.error?.let { SalesIQError.DynamicError(it.code ?: -1, it.message) } ?: SalesIQError.UnknownError)
                        }
                    }
                } else SalesIQResult.failure(result.error ?: SalesIQError.UnknownError)
            }

            else -> {
                val response = leaveAsMissedConversationUseCase(
                    chatId = chat.chid,
                    convId = chat.convID,
                    departmentId = chat.deptid,
                    content = message?.content.orEmpty(),
                    pageTitle = DeviceConfig.getCurrentAppPageTitle(),
                    conversationType = ConversationType.Audio
                )

                when {
                    response.isSuccess -> {
                        val leaveMessageResponse = response.data
                        val dynamicMessage = application.getString(UiSalesIQError.Conversations.CannotCreateNewConversationAsEmbedIsOffline.stringResourceId)
                        updateInfoMessage(dynamicMessage)
                        // Leaving as missed counts as success for the chat but still fails the
                        // call UI, with the embed-offline text as both error and log.
                        updateCallFailed(dynamicMessage, dynamicMessage)
                        SalesIQResult.success(LiveChatUtil.getChatWithAnyId(newAcknowledgementKey))
                    }

                    else -> {
                        val error = response.error?.let { UiSalesIQError.getErrorData(it, UiSalesIQError.Module.Conversations) } ?: UiSalesIQError.GeneralError
                        val dynamicMessage = response.error?.message

                        updateInfoMessage(application.getString(error.stringResourceId))
                        // Call failure is reported only while a call state is active.
                        if (currentState != CallState.NONE) {
                            updateCallFailed(application.getString(error.stringResourceId), application.getString(error.stringResourceId))
                        }
                        when (error.code) {
                            // If the embed turned out to be online, the brand status is resynced
                            // so the next attempt can start a real call.
                            UiSalesIQError.Conversations.LeaveAsMissedConversationEmbedOnline.code -> {
                                BrandHelper.syncBrandStatus(BrandComponent.Call)
                            }
                            else -> {
                                MobilistenCallsApisHelper.updateCallError(CallError.CreationFailed(dynamicMessage))
                            }
                        }

                        SalesIQResult.failure(response.error?.let { SalesIQError.DynamicError(it.code ?: -1, it.message) } ?: SalesIQError.UnknownError)
                    }
                }
            }
        }.also {
            // Covers failures from both paths, including the early call-initiation failure.
            if (!it.isSuccess) {
                LiveChatUtil.log("Failed to start call: ${it.error}")
                MessagesUtil.delete(chat.chid, Message.Type.Question)
            }
        }
    }

    fun updateCallEnd(mediaId: String?, isScreenClose: Boolean) {
        // All contract updates are silently skipped while contract is null.
        contract?.updateCallEnd(mediaId, isScreenClose)
        Log.d(TAG, "updateCallEnd: $mediaId")
    }

    fun updateCallFailed(error: Any?, log: String?) {
        contract?.updateCallFailed(error, log)
    }

    suspend fun updateInfoMessage(message: String) {
        contract?.updateInfoMessage(message)
    }
}
