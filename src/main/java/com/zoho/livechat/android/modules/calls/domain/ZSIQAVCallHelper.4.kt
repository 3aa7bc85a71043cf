package com.zoho.livechat.android.modules.calls.domain

import android.app.Activity
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.core.modules.conversations.models.SalesIQConversationAttributes
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import java.util.UUID
import kotlinx.coroutines.launch

object ZSIQAVCallHelper {
    /**
     * Initiate Call for the given/specific conversation id
     * @param displayActiveCall - This will bring the ongoing call screen to front if a call is in progress.
     * @param id (optional) - You need to specify the conversation ID of an existing conversations eligible for call or leave it blank to start a fresh call.
     * @param conversationAttributes (optional) - You need to specify the Set Attributes and Tags to start the conversation.
     */
    @JvmStatic
    fun startCall(
        id: String? = null,
        displayActiveCall: Boolean,
        conversationAttributes: SalesIQConversationAttributes? = null,
        callback: ZohoSalesIQResultCallback<SalesIQConversation>? = null,
    ) {
        // startCall returns at once; every outcome reaches the caller only through the callback,
        // from this coroutine.
        getAppScope().launch {
            // A brand error ends the request before any call state is looked at.
            BrandHelper.getGeneralBrandError()?.also { brandError ->
                startCallInvokeCallback(callback, SalesIQResult.failure(brandError))
                return@launch
            }
            if (isCallInProgress()) {
                // This check runs before the enabled check, so an ongoing call is still handled
                // when calls have since been disabled.
                MobilistenCoroutine.dispatchInMain { startCallInProgress(displayActiveCall, id, callback) }
                return@launch
            }
            if (!isCallsEnabled()) {
                val channel = CommonUtil.getChannel()
                // isAudioCall is true only when call configurations exist and both the license and
                // the portal config enable audio calls; otherwise it is null, never false.
                val isAudioCall = channel?.callConfigurations?.takeIf {
                    channel.licenseInfo?.audiocall == true && channel.portalConfig?.audioCall == "true"
                }?.let { true }
                // The missing-department error wins over CallsDisabled only when audio calling is
                // otherwise licensed and enabled.
                if (isAudioCall == true && CommonUtil.getChannel()?.callDepartments.isNullOrEmpty()
                ) {
                    startCallInvokeCallback(
                        callback,
                        SalesIQResult.failure(SalesIQError.CallDepartmentNotAvailable)
                    )
                    return@launch
                }
                startCallInvokeCallback(callback, SalesIQResult.failure(SalesIQError.CallsDisabled))
                return@launch
            }
            val chat = LiveChatUtil.getChatWithAnyId(id)
            if (null == chat) {
                // With no matching chat a new conversation is started, unless one is already open
                // and parallel conversations are disabled.
                if (LiveChatUtil.getAllOpenChatIds().isNotEmpty() &&
                    LiveChatUtil.isMultipleChatsDisabled()
                ) {
                    startCallInvokeCallback(
                        callback,
                        SalesIQResult.failure(SalesIQError.ChatAlreadyExistsWithParallelConversationsDisabled)
                    )
                    return@launch
                }
                // A new call needs a current activity; without one UnableToInitiateCall is
                // reported.
                val activity: Activity? = SalesIQApplicationManager.getCurrentActivity()
                if (null != activity) {
                    // A null or empty id gets a random UUID, so the stored attributes and the new
                    // call share one key.
                    val chatId = (if (id.isNullOrEmpty()) UUID.randomUUID().toString() else id)
                    conversationAttributes?.let {
                        ConversationsHelper.setAttributes(
                            chatId,
                            conversationAttributes,
                            ConversationType.Audio
                        )
                        val rawAttributes = ConversationsHelper.getRawAttributes(chatId)
                        // If departments were requested but none are present in the stored raw
                        // attributes, the call fails here.
                        if (it.departments.isNotNullAndEmpty()) {
                            if (rawAttributes?.departments.isNullOrEmpty()) {
                                startCallInvokeCallback(
                                    callback,
                                    SalesIQResult.failure(SalesIQError.CallFailedWithInvalidDepartment)
                                )
                                return@launch
                            }
                        }
                        val departments = getRawDepartments(true)
                        // Fails when none of the requested departments matches a known department by id or name
                        if (it.departments?.any { department ->
                                departments.any { dept -> dept.id == department.id || dept.name == department.name }
                            } == false
                        ) {
                            startCallInvokeCallback(
                                callback,
                                SalesIQResult.failure(SalesIQError.InvalidDepartment)
                            )
                            return@launch
                        }
                    }
                    navigateIfFormFieldExistOrStartCall(
                        null,
                        activity,
                        chatId,
                    ).also {
                        if (it.isSuccess) {
                            // A success with null data means the pre-chat form is awaiting user
                            // input, so it is reported as a failure.
                            if (it.data != null) {
                                startCallInvokeCallback(
                                    callback,
                                    SalesIQResult.success(
                                        (it.data as? SalesIQChat)?.let { data ->
                                            ConversationsHelper.mapToSalesIQConversation(data)
                                        }
                                    )
                                )
                            } else {
                                startCallInvokeCallback(
                                    callback,
                                    SalesIQResult.failure(SalesIQError.WaitingForUserInputToStartChatAsPreChatFormEnabled)
                                )
                            }
                        } else {
                            startCallInvokeCallback(
                                callback,
                                SalesIQResult.failure(
                                    SalesIQError.DynamicError(
                                        it.error?.code ?: -1,
                                        it.error?.message
                                    )
                                )
                            )
                        }
                    }
                } else {
                    startCallInvokeCallback(
                        callback,
                        SalesIQResult.failure(SalesIQError.UnableToInitiateCall)
                    )
                }
            } else {
                // Status 2: connected to an attender; 3 and 4: ended or missed
                if (chat.status == 2) {
                    // A conversation counts as a bot conversation when flagged so or when the
                    // attender id starts with "b".
                    if (chat.isBotAttender || chat.attenderid?.startsWith("b") == true) {
                        startCallInvokeCallback(
                            callback,
                            SalesIQResult.failure(SalesIQError.CallNotAllowedForBotConversation)
                        )
                    } else if (!chat.isCallEnabledForAttender) {
                        startCallInvokeCallback(
                            callback,
                            SalesIQResult.failure(SalesIQError.CallDisabledForConnectedOperator)
                        )
                    } else {
                        conversationAttributes?.let {
                            // Attributes are stored under the existing convID before the call
                            // starts.
                            ConversationsHelper.setAttributes(
                                chat.convID,
                                conversationAttributes,
                                ConversationType.Audio
                            )
                        }
                        startCallWithConversation(chat, callback)
                    }
                } else if (chat.status == 4 ||
                    chat.status == 3
                ) {
                    startCallInvokeCallback(
                        callback,
                        SalesIQResult.failure(SalesIQError.CallNotAllowedForEndedOrMissedConversation)
                    )
                } else {
                    startCallInvokeCallback(
                        callback,
                        SalesIQResult.failure(SalesIQError.ThisChatHasNotBeenAssociatedWithAnyOperator)
                    )
                }
            }
        }
    }

    /**
     * The callback always runs on the main dispatcher; with a null callback the result is dropped.
     */
    private suspend fun startCallInvokeCallback(
        callback: ZohoSalesIQResultCallback<SalesIQConversation>?,
        result: SalesIQResult<SalesIQConversation>,
    ) {
        MobilistenCoroutine.dispatchInMain {
            callback?.onComplete(result)
        }
    }
}
