package com.zoho.livechat.android.modules.calls.domain

import android.app.Activity
import android.content.Intent
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.activities.PreChatFormActivity
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object ZSIQAVCallHelper {

    /**
     * Core function to start a call with an existing conversation.
     * Handles chat setup, validation, and SDK initialization.
     */
    private suspend fun startCallWithConversation(
        chat: SalesIQChat,
        callback: ZohoSalesIQResultCallback<SalesIQConversation>?
    ) {
        // Reset both call timers and persist the chat before any call work, so the stored
        // conversation does not keep old timer values.
        chat.timerStartTime = 0L
        chat.timerEndTime = 0
        CursorUtility.syncConversation(chat)

        val activity = SalesIQApplicationManager.getCurrentActivity()
        if (activity != null) {
            // The consent dialog is shown on the main thread, and this coroutine waits until the
            // user answers.
            val consentAccepted =
                MobilistenCoroutine.dispatchInMain { suspendCoroutine { cont ->
                    showCallRecordingConsentIfNeeded(activity) { accepted ->
                        cont.resume(accepted)
                    }
                }}
            // A declined consent ends here, before the SDK is set up or any call request is made.
            if (!consentAccepted) {
                callback?.onComplete(SalesIQResult.failure(SalesIQError.RecordingConsentDeclined))
                return
            }
        } else {
            // Without a current activity neither the dialog nor the SDK can be set up, so the
            // caller gets UnableToInitiateCall on the main thread.
            MobilistenCoroutine.dispatchInMain {
                callback?.onComplete(SalesIQResult.failure(SalesIQError.UnableToInitiateCall))
            }
            return
        }

        val sdkInitResult =
            initiateCallWithSalesIQRtcpSDK(activity, chat, false)
        if (sdkInitResult.isSuccess) {
            val rtcpCallListener =
                sdkInitResult.data as ZSIQAVStartCallListener
            // Without a visitorid there is no id to call with, so the call fails.
            val chatId = chat.visitorid ?: run {
                MobilistenCoroutine.dispatchInMain {
                    callback?.onComplete(SalesIQResult.failure(SalesIQError.UnableToInitiateCall))
                }
                return
            }

            val conversationId = chat.attenderName
            val initiateResult = initiateCallUseCase(chatId, conversationId, rtcpCallListener)
            val finalResult: com.zoho.livechat.android.modules.common.result.SalesIQResult<SalesIQConversation> =
                if (initiateResult.isSuccess) {
                    val updatedChat =
                        LiveChatUtil.getChatWithAnyId(chat.visitorid)
                    val conversation = updatedChat?.let {
                        com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper.mapToSalesIQConversation(
                            it
                        )
                    }
                    initiateResult.copy(conversation)
                } else {
                    // On failure only the error is read below, never the data, so this cast is not
                    // checked.
                    @Suppress("UNCHECKED_CAST")
                    initiateResult as com.zoho.livechat.android.modules.common.result.SalesIQResult<SalesIQConversation>
                }
            // Every outcome reaches the callback on the main thread.
            MobilistenCoroutine.dispatchInMain {
                callback?.onComplete(
                    if (finalResult.isSuccess) SalesIQResult.success(finalResult.data)
                    else SalesIQResult.failure(
                        SalesIQError.DynamicError(
                            finalResult.error?.code ?: SalesIQError.UnknownError.code,
                            finalResult.error?.message ?: SalesIQError.UnknownError.message
                        )
                    )
                )
            }
        } else {
            MobilistenCoroutine.dispatchInMain {
                val error = sdkInitResult.error
                callback?.onComplete(SalesIQResult.failure(error))
            }
        }
    }

    /**
     * Opens the pre-chat form at the calls form step, passing the acknowledgement key when present.
     */
    private fun startPreChatFormActivity(activity: Activity?, acknowledgementKey: String?) {
        // With a null activity nothing is started and no error is reported.
        activity?.let {
            val intent = Intent(it, PreChatFormActivity::class.java)
            intent.putExtra("navigate_to", "calls_form")
            intent.putExtra("requested_for_call_type_chat", true)
            intent.putExtra("can_finish_activity_on_call", true)
            intent.putExtra("chid", "temp_call_chid")
            acknowledgementKey?.let { key -> intent.putExtra("acknowledgement_key", key) }
            it.startActivity(intent)
        }
    }
}
