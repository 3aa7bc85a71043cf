/*
 * Bridges the calls SDK's ZSIQCallApi callbacks to SalesIQ chat logic. Call lifecycle events
 * become server updates through use cases, local chat lookups, "receivelivechat" broadcasts and
 * activity-log entries sent through ZSIQAVCallHelper. Ending a call runs in a fixed order: the
 * server-side end work for the direct or regular case, then the activity log, then the reset of
 * the call fields in SalesIQCache. The state shared across calls is the isAcceptTriggered guard
 * and those SalesIQCache fields. Alert dialogs go from showAlertDialog to getAlertDialogMessage,
 * then to displayAlertDialog, then to handlePositiveButtonClick, and every path is meant to end in
 * a listener result.
 */
package com.zoho.livechat.android.modules.calls.domain

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.appcompat.view.ContextThemeWrapper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonObject
import com.zoho.livechat.android.R
import com.zoho.livechat.android.api.ApiResponseCallback
import com.zoho.livechat.android.api.CloseChat
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.constants.UrlUtil
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.calls.domain.api.impl.MobilistenCallsApiImpl
import com.zoho.livechat.android.modules.calls.domain.api.impl.MobilistenCallsApisHelper
import com.zoho.livechat.android.modules.calls.domain.entities.MediaAction
import com.zoho.livechat.android.modules.calls.domain.usecases.CheckCallStatusUseCase
import com.zoho.livechat.android.modules.calls.domain.usecases.InitiateCallUseCase
import com.zoho.livechat.android.modules.calls.domain.usecases.UpdateCallActionUseCase
import com.zoho.livechat.android.modules.calls.domain.usecases.UpdateCallConnectedUseCase
import com.zoho.livechat.android.modules.calls.ui.result.enums.SalesIQCallAction
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.common.ui.lifecycle.SalesIQActivitiesManager
import com.zoho.livechat.android.modules.common.ui.result.entities.CallError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.modules.conversations.domain.usecases.MissConversationUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.UpdateConversationUseCase
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.usecases.SendMessageUseCase
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import com.zoho.salesiqembed.ktx.vibrateOneShot
import com.zoho.zsiqcore.av.contracts.ZSIQCallApi
import com.zoho.zsiqcore.av.listeners.AlertDialogType
import com.zoho.zsiqcore.av.listeners.ZSIQEventCompletionListener
import com.zoho.zsiqcore.av.model.ZSIQAVRtcpData
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every repository and use case below is created lazily on first access, so building this object
 * touches no data source and does not need the application yet.
 */
class CallApiImpl : ZSIQCallApi {

    companion object {
        private const val TAG = "CallApiImpl"
    }

    private val callsRepository by lazy { CallsRepositoryProvider() }
    /**
     * The application is resolved when this lazy value is first read, not when the object is
     * constructed.
     */
    private val conversationsRepository by lazy { ConversationsRepository.getInstance(application) }
    private val messagesRepository by lazy { MessagesRepository.getInstance(application) }
    private val conversationsLocalDataSource by lazy { ConversationsLocalDataSourceProvider() }

    private val initiateCallUseCase by lazy { InitiateCallUseCase(callsRepository) }
    private val updateCallActionUseCase by lazy { UpdateCallActionUseCase(callsRepository) }
    private val sendMessageUseCase by lazy { SendMessageUseCase(messagesRepository) }
    private val missConversationUseCase by lazy { MissConversationUseCase(conversationsRepository) }
    private val updateConversationUseCase by lazy { UpdateConversationUseCase(conversationsRepository) }
    private val updateCallConnectedUseCase by lazy { UpdateCallConnectedUseCase(callsRepository) }

    private val checkCallStatusUseCase by lazy { CheckCallStatusUseCase(callsRepository) }

    /**
     * Guards against a second accept while one is in flight. It is set before the mediaId check
     * and is cleared when the mediaId is null or once the ACCEPT request returns, whether it
     * succeeded or failed.
     */
    private var isAcceptTriggered = false

    /**
     * Re-read from MobilistenInitProvider on each access rather than cached, so every use sees the
     * provider's current application.
     */
    private val application: Application
        get() = MobilistenInitProvider.application()

    private val applicationScope: CoroutineScope
        get() = MobilistenCoroutine.applicationScope

    /**
     * Returns an empty string when the use case gives no data or no status, so callers never get
     * null.
     */
    override suspend fun checkStatus(mediaId: String?): String {
        return checkCallStatusUseCase.invoke(mediaId = mediaId).data?.status.orEmpty()
    }

    override suspend fun connectSocket() {
        Log.d(TAG, "connectSocket: ")
        LDChatConfig.connectToWMS()
    }

    override fun disConnectSocket() {
        Log.d(TAG, "disConnectSocket: ")
        // The adapter is put on hold only when the app is in the background, so a visible chat
        // screen keeps its socket connection after a call disconnects.
        if(!SalesIQActivitiesManager.isAppInForeground()) {
            LiveChatAdapter.hold()
        }
    }

    override suspend fun onAccept(mediaId: String?, conversationId: String?, isDirectCall: Boolean, isTransferCall: Boolean) {
        Log.d(TAG, "onAccept: $mediaId")
        // The accept is logged before the guard check, so a repeated accept is still recorded,
        // with accept_in_progress set to true.
        ZSIQAVCallHelper.updateCurrentCallActivity(
            MediaAction.AudioAccept,
            mediaId,
            JsonObject().apply {
                addProperty("accept_in_progress", isAcceptTriggered)
            }
        )

        // A second accept that arrives while the first ACCEPT request is still pending stops here
        // and sends no duplicate request.
        if(isAcceptTriggered) {
            return
        }

        isAcceptTriggered = true

        // The flag has just been set, so it must be cleared on this early return, or every later
        // accept would be ignored.
        if (mediaId == null) {
            LiveChatUtil.log("onAccept: mediaId is null")
            isAcceptTriggered = false
            return
        }

        // The conversation id comes from the helper's current call, not from the conversationId
        // parameter.
        updateCallActionUseCase.invoke(CallAction.ACCEPT, ZSIQAVCallHelper.getCurrentCallConversationId(), mediaId).apply {
            if (isSuccess) {
                isAcceptTriggered = false
                data?.let {
                    // RTCP starts only when the request succeeds and returns a MediaResponse; a
                    // success with no data just clears the guard.
                    initiateRTCP(it)
                }
            }
            if (!isSuccess) {
                isAcceptTriggered = false
                ZSIQAVCallHelper.updateCallFailed(error, CallAction.ACCEPT.name)
            }
        }
    }

    override suspend fun onCallConnected(mediaId: String?) {
        Log.d(TAG, "onCallConnected: $mediaId")
        // When mediaId is missing, AudioConnect is still logged but no server update is sent.
        if (mediaId == null) {
            LiveChatUtil.log("onCallConnected: mediaId is null")
            ZSIQAVCallHelper.updateCurrentCallActivity(
                mediaAction = MediaAction.AudioConnect,
                mediaId
            )
            return
        }
        // The update result is only checked for logging; AudioConnect is recorded whether or not
        // the update returned anything.
        updateCallConnectedUseCase.invoke(mediaId = mediaId).let {
            if (it == null) {
                LiveChatUtil.log("onCallConnected: mediaId is null")
            }
            ZSIQAVCallHelper.updateCurrentCallActivity(
                mediaAction = MediaAction.AudioConnect,
                mediaId
            )
        }

    }

    override suspend fun onCallEnded(
        callAction: CallAction,
        mediaId: String?,
        isDirectCall: Boolean,
        conversationId: String?,
        isTransferCall: Boolean,
        isAutoReject: Boolean,
        throwable: Throwable?
    ) {
        Log.d(TAG, "onCallEnded: $mediaId $isDirectCall $callAction $conversationId")

        // A fresh close-chat callback is made for each end event; only the direct-call path uses
        // it, when it closes the chat.
        val closeChatCallback = createCloseChatCallback()

        // Direct calls end by closing or missing the conversation, and regular calls by sending
        // the end action for the media; both paths then share the logging and cache reset below.
        if (isDirectCall) {
            handleDirectCallEnd(callAction, mediaId, conversationId, closeChatCallback)
        } else {
            handleRegularCallEnd(callAction, conversationId, mediaId)
        }

        updateCallActivity(callAction, mediaId, isDirectCall, conversationId, throwable)
        // The reset runs last, because resetCallState compares SalesIQCache's invitation media id
        // before clearing it.
        resetCallState(callAction, mediaId, conversationId)
    }

    override suspend fun onInvite(mediaId: String?) {
        Log.d(TAG, "onInvite: $mediaId")
        // Chat-enabled configuration is pushed to the helper on both paths, with or without a
        // mediaId.
        if (mediaId == null) {
            LiveChatUtil.log("onInvite: mediaId is null")
            ZSIQAVCallHelper.updateConfigurations(isChatEnabled = LiveChatUtil.isChatEnabled())
            return
        }
        updateCallActionUseCase.invoke(CallAction.INVITE, ZSIQAVCallHelper.getCurrentCallConversationId(), mediaId).let {
            if (it == null) {
                LiveChatUtil.log("onInvite: mediaId is null")
            }
            ZSIQAVCallHelper.updateConfigurations(isChatEnabled = LiveChatUtil.isChatEnabled())
        }
    }

    override suspend fun onReInitiateCall(isDirectCall: Boolean, conversationId: String?) {
        super.onReInitiateCall(isDirectCall, conversationId)
        // Without a locally stored chat, the reopen and broadcast steps are skipped, and the call
        // below is started with null chat fields.
        var chat = conversationsLocalDataSource.getChatFromConversationId(conversationId)
        if (chat?.chid != null) {
            // Called with the chat id, null and two zero values before the missed conversation is
            // reopened.
            updateConversationUseCase.invoke(
                chat.chid,
                null,
                0L,
                0L
            )
            // The reopen is a blocking call, so it runs on the IO dispatcher. The chat is then
            // reloaded by the reopened chat's id, which makes chat null if the reopen returns
            // nothing.
            chat = withContext(Dispatchers.IO) {
                val restartedConversation = ConversationsHelper.reOpenMissedConversationIfNeededSync(
                    MobilistenInitProvider.application(),
                    chat
                )

                val updatedConversation = conversationsLocalDataSource.getChat(restartedConversation?.chid)
                return@withContext updatedConversation
            }

            // Tells open chat screens about the reopened conversation. The chid goes under both
            // "chid" and "chat_id", and the acknowledgement key is added only when convID is
            // present.
            LocalBroadcastManager.getInstance(MobilistenInitProvider.application()).sendBroadcast(
                Intent("receivelivechat").apply {
                    val chid = chat?.chid
                    chid?.let {
                        putExtra("chid", it)
                        putExtra("chat_id", it)
                    }
                    val key = chat?.convID
                    key?.let {
                        putExtra("acknowledgement_key", it)
                    }
                }
            )
        }

        if (isDirectCall) {
            // A direct call restarts with the chat's current convID as the old acknowledgement key
            // and isCallAgain set to true.
            ZSIQAVCallHelper.startCallWithSalesIQ(
                oldAcknowledgementKey = chat?.convID,
                newAcknowledgementKey = null,
                departmentId = chat?.deptid,
                appStatus = BrandHelper.getCallAppStatus(chat?.deptid),
                isCallAgain = true
            )
        } else {
            // A non-direct call first gets a start listener from the RTCP SDK. Only on success is
            // the server asked to start the call with that listener.
            val result = ZSIQAVCallHelper.initiateCallWithSalesIQRtcpSDK(
                context = application,
                chat = chat,
                isDirectCall = false
            )
            if (result.isSuccess) {
                val ziqavStartCallListener = result.data
                // The elvis return leaves onReInitiateCall entirely when the chat or its visitorid
                // is null, so no call is started in that case.
                initiateCallUseCase.invoke(
                    conversationId = chat?.visitorid ?: return,
                    attenderName = chat.attenderName,
                    zsiqavStartCallListener = ziqavStartCallListener
                )
            }
            // Only a NoInternet failure shows a message to the user; other failures of the RTCP
            // start are silent here.
            if (!result.isSuccess && result.error == SalesIQError.NoInternet) {
                val message = application.getString(R.string.livechat_common_nointernet)
                ZSIQAVCallHelper.updateInfoMessage(message)
            }
        }
    }

    override fun onReplyMessageAction(context: Context, conversationId: String?, mediaId: String?, message: String?) {
        Log.d(TAG, "onReplyMessageAction: $context $message $conversationId $mediaId")
        var convID: String? = conversationId
        val currentActivity = SalesIQApplicationManager.getCurrentActivity()

        // With no conversation id, the conversations screen is opened with a null conversation and
        // nothing is sent.
        if (convID == null) {
            ConversationsHelper.open(currentActivity, null, true)
        } else {
            // Launched in the application scope because the chat lookup and the message send are
            // suspending work, while this override is not.
            applicationScope.launch {
                val chat = conversationsLocalDataSource.getChatFromConversationId(convID)
                // Only chats of type Chat keep their id. For any other type, or when no chat is
                // found, the screen is opened without a conversation id, though the message is
                // still offered with the chat found.
                if (chat?.type != SalesIQChat.Type.Chat) {
                    convID = null
                }
                handleReplyMessageAction(currentActivity, convID, chat, message)
            }

        }
    }

    override fun onTransferCall(context: Context, mediaId: String?, isDirectCall: Boolean) {
        super.onTransferCall(context, mediaId, isDirectCall)
    }

    override fun showAlertDialog(
        context: Context,
        alertDialogType: AlertDialogType,
        data: Any?,
        listener: ZSIQEventCompletionListener<Boolean>
    ) {
        Log.d(TAG, "showPermissionDialog: $alertDialogType $data")
        // The dialog is themed with the SalesIQ style for the current light or dark mode, whatever
        // the caller's context theme is.
        val themeWrapper = ContextThemeWrapper(context, ZohoSalesIQ.getStyleForCurrentThemeMode())
        val message = getAlertDialogMessage(alertDialogType, data, themeWrapper, listener)

        // A null message means getAlertDialogMessage has already handled the request, or has
        // chosen not to show a dialog, so nothing is displayed.
        if (message != null) {
            displayAlertDialog(themeWrapper, message, alertDialogType, listener)
        }
    }

    override fun onStateChange(callState: CallState) {
        super.onStateChange(callState)
        LiveChatUtil.log("onStateChange: $callState")
        MobilistenCoroutine.applicationMainScope.launch {
            // Fully qualified so that it calls the package-level onStateChange function; an
            // unqualified call here would resolve to this member and recurse.
            com.zoho.livechat.android.modules.calls.domain.onStateChange(callState)
        }
        // A short haptic pulse marks a call becoming connected or reconnecting.
        if (callState == CallState.CONNECTED || callState == CallState.RECONNECTING) {
            MobilistenInitProvider.application()?.vibrateOneShot(20)
        }
        // Broadcasts a "refreshchat" message for the chat of the current call, adding chid and
        // conversation_id only when that chat is found locally.
        applicationScope.launch {
            LocalBroadcastManager.getInstance(application).sendBroadcast(
                Intent("receivelivechat").also {
                    it.putExtra("message", "refreshchat")
                    val chat = conversationsLocalDataSource.getChatFromConversationId(ZSIQAVCallHelper.getCurrentCallConversationId())

                    if (chat != null) {
                        it.putExtra("chid", chat.chid)
                        it.putExtra("conversation_id", chat.convID)
                    }
                })
        }
    }

    override suspend fun onHold(mediaId: String, isHold: Boolean) {
        super.onHold(mediaId, isHold)
    }

    /**
     * Turns the callback-based CloseChat request into a suspend call. The coroutine stays
     * suspended until the CloseChatCallback wrapper resumes the continuation, and the wrapper also
     * forwards to closeChatCallback.
     */
    private suspend fun closeChat(conversationId: String, closeChatCallback: ApiResponseCallback<String>) {
        suspendCoroutine<Unit> { continuation ->
            CloseChat().request(conversationId, CloseChatCallback(continuation, closeChatCallback))
        }
    }

    private fun createCloseChatCallback(): ApiResponseCallback<String> {
        // onSuccess stores the response as the conversation id so that onComplete can pass it on
        // later.
        return object : ApiResponseCallback<String> {
            var conversationId: String? = null

            override fun onError(chatId: String?, errorCode: Int, errorMessage: String?) {
                invokeEndCallResultCallbackIfNeeded(
                    isSuccess = false,
                    conversationId = null,
                    errorCode = errorCode,
                    errorMessage = errorMessage
                )
            }

            override fun onSuccess(response: String?) {
                conversationId = response
                invokeEndCallResultCallbackIfNeeded(
                    isSuccess = true,
                    conversationId = response
                )
            }

            /**
             * onComplete reports a failure built from UnknownError's code and message, so it
             * always takes the error branch of the dispatcher.
             */
            override fun onComplete() {
                invokeEndCallResultCallbackIfNeeded(
                    isSuccess = false,
                    conversationId = conversationId,
                    errorCode = SalesIQError.UnknownError.code,
                    errorMessage = SalesIQError.UnknownError.message
                )
            }
        }
    }

    /**
     * Sends one end-call result to the helper. It reports success only if isSuccess is true and
     * the conversation is found locally, otherwise a DynamicError when both code and message are
     * present, otherwise UnknownError. Example: a success whose conversation id is missing or not
     * stored locally has no error fields, so it falls through to UnknownError.
     */
    internal fun invokeEndCallResultCallbackIfNeeded(
        isSuccess: Boolean,
        conversationId: String?,
        errorCode: Int? = null,
        errorMessage: String? = null
    ) {
        // No lookup happens without a conversation id, which means a null id can never produce a
        // success result.
        val chat = conversationId?.let { conversationsLocalDataSource.getChatFromConversationId(it) }

        when {
            isSuccess && chat != null -> {
                ZSIQAVCallHelper.invokeEndCallResultCallback(
                    com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.success(
                        data = ConversationsHelper.mapToSalesIQConversation(chat)
                    )
                )
            }

            errorCode != null && errorMessage != null -> {
                ZSIQAVCallHelper.invokeEndCallResultCallback(
                    com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.failure(
                        error = SalesIQError.DynamicError(
                            code = errorCode,
                            message = errorMessage
                        )
                    )
                )
            }

            else -> {
                ZSIQAVCallHelper.invokeEndCallResultCallback(
                    com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.failure(
                        error = SalesIQError.UnknownError
                    )
                )
            }
        }
    }

    private fun resetCallState(callAction: CallAction, mediaId: String?, conversationId: String?) {
        // The invitation is cleared from the activity only when a MISS ends the same media that is
        // stored as the pending invitation.
        if (SalesIQCache.instance.callInvitationMediaId == mediaId && callAction == CallAction.MISS) {
            ZSIQAVCallHelper.updateCurrentCallActivity(MediaAction.AudioInvitationCleared, mediaId)
        }
        // The state-change callback is sent with a null call state and only when the end event
        // names a conversation.
        if (conversationId != null) {
            MobilistenCallsApiImpl.sendCallStateChangeCallback(
                callState = null,
                callAction = callAction
                )
        }
        // The outgoing-call and invitation fields are cleared on every end, whatever the action or
        // outcome.
        SalesIQCache.instance.apply {
            callInvitationMediaId = null
            isOutgoingCallUIShown = false
            isOutgoingCallUICleared = false
            waitingForOutgoingCallUI = false
        }
    }

    private suspend fun handleChatCallEnd(
        callAction: CallAction,
        conversationId: String?,
        mediaId: String?
    ){
        // Used for direct calls whose conversation is a chat of type Chat. Only END and CANCEL
        // with a media id send the action and report a result; any other action is only logged.
        when (callAction) {
            CallAction.END, CallAction.CANCEL -> {
                if (mediaId != null) {
                    // Inside apply, this is the update result, which is mapped into the end-call
                    // result callback.
                    updateCallActionUseCase.invoke(callAction, ZSIQAVCallHelper.getCurrentCallConversationId(), mediaId).apply {
                        invokeEndCallResultCallbackIfNeeded(
                            this, conversationId
                        )
                    }
                }
            }
            else -> {
                LiveChatUtil.log("onCallEnded: conversationId is null")
            }
        }
    }

    private suspend fun handleDirectCallEnd(
        callAction: CallAction,
        mediaId: String?,
        conversationId: String?,
        closeChatCallback: ApiResponseCallback<String>
    ) {
        // Chat-type conversations end through handleChatCallEnd; every other direct call works on
        // the conversation itself.
        val chat = conversationsLocalDataSource.getChatFromConversationId(conversationId)
        if (chat?.type == SalesIQChat.Type.Chat) {
            handleChatCallEnd(callAction, conversationId, mediaId)
            return
        }
        // Without a conversation id nothing can be closed or missed, so no result callback is sent
        // for this path.
        if (conversationId == null) {
            LiveChatUtil.log("onCallEnded: conversationId is null")
            return
        }

        when (callAction) {
            CallAction.END -> {
                // END closes the chat, and its result reaches the end-call callback through
                // closeChatCallback.
                closeChat(conversationId, closeChatCallback)
            }

            CallAction.CANCEL -> {
                // CANCEL marks the conversation missed, passing true as the second argument. A
                // null use-case result skips all of this block, including the result callback.
                missConversationUseCase.invoke(conversationId, true)?.also {
                    val moduleError = com.zoho.livechat.android.modules.common.ui.entities.SalesIQError.Module.Conversations
                    if (!it.isSuccess) {
                        val error = it.error?.let { error ->
                            com.zoho.livechat.android.modules.common.ui.entities.SalesIQError.getErrorData(error, moduleError)
                        } ?: com.zoho.livechat.android.modules.common.ui.entities.SalesIQError.GeneralError
                        // A connected chat cannot be missed, so it is closed instead; any other
                        // failure is reported as a failed CANCEL action.
                        if (error == com.zoho.livechat.android.modules.common.ui.entities.SalesIQError.Conversations.ConnectedChatCannotBeMissed) {
                            closeChat(conversationId, closeChatCallback)
                        } else {
                            MobilistenCallsApisHelper.updateCallError(CallError.ActionFailed(SalesIQCallAction.CANCEL, it.error?.message))
                        }
                    }
                    // The miss result is forwarded to the end-call callback whether it succeeded
                    // or failed.
                    invokeEndChatCallResultCallbackIfNeeded(it, conversationId)
                }
            }

            else -> {
                // Every other end action, such as MISS or REJECT, marks the conversation missed
                // with the use case's default second argument.
                missConversationUseCase.invoke(conversationId)?.also {
                    val moduleError = com.zoho.livechat.android.modules.common.ui.entities.SalesIQError.Module.Conversations
                    if (!it.isSuccess) {
                        val error = it.error?.let { error ->
                            com.zoho.livechat.android.modules.common.ui.entities.SalesIQError.getErrorData(error, moduleError)
                        } ?: com.zoho.livechat.android.modules.common.ui.entities.SalesIQError.GeneralError
                        // The same fallback as for CANCEL applies: a connected chat is closed, and
                        // other failures are reported as a failed MISS.
                        if (error == com.zoho.livechat.android.modules.common.ui.entities.SalesIQError.Conversations.ConnectedChatCannotBeMissed) {
                            closeChat(conversationId, closeChatCallback)
                        } else {
                            MobilistenCallsApisHelper.updateCallError(CallError.ActionFailed(SalesIQCallAction.MISS, it.error?.message))
                        }
                    }
                    invokeEndChatCallResultCallbackIfNeeded(it, conversationId)
                }
            }
        }


    }

    private suspend fun handleRegularCallEnd(
        callAction: CallAction,
        conversationId: String?,
        mediaId: String?
    ) {
        // Without a media id no action is sent and no end-call result callback is made for a
        // regular call.
        if (mediaId != null) {
            updateCallActionUseCase.invoke(
                callActions = callAction,
                conversationId = ZSIQAVCallHelper.getCurrentCallConversationId(),
                mediaId = mediaId
            ).let {
                invokeEndCallResultCallbackIfNeeded(it, conversationId)
            }
        }
    }

    /**
     * Adapts a media update result to the field-based dispatcher by taking isSuccess and the
     * error's code and message.
     */
    private fun invokeEndCallResultCallbackIfNeeded(
        result: SalesIQResult<MediaResponse>,
        conversationId: String? = null
    ) {
        invokeEndCallResultCallbackIfNeeded(
            isSuccess = result.isSuccess,
            conversationId = conversationId,
            errorCode = result.error?.code,
            errorMessage = result.error?.message
        )
    }

    /**
     * The same adapter for the Unit results of the miss-conversation use case.
     */
    private fun invokeEndChatCallResultCallbackIfNeeded(
        result: SalesIQResult<Unit>,
        conversationId: String? = null
    ) {
        invokeEndCallResultCallbackIfNeeded(
            isSuccess = result.isSuccess,
            conversationId = conversationId,
            errorCode = result.error?.code,
            errorMessage = result.error?.message
        )
    }

    private suspend fun sendReplyMessageIfPossible(chat: SalesIQChat?, message: String?) {
        if (chat == null) {
            LiveChatUtil.log("onReplyMessageAction: chat is null")
            return
        }

        // The server time as a string serves as the id of this message.
        val cuid = LDChatConfig.getServerTime().toString()
        // A message is sent only when it has text and the chat has a visitorid, which is used as
        // the encrypted conversation id.
        if(message.isNotNullAndEmpty() && chat.visitorid != null) {
            sendMessageUseCase.invoke(
                acknowledgementKey = chat.convID,
                chatId = chat.chid,
                encryptedConversationId = chat.visitorid,
                messageId = cuid,
                message = message
            )
        }
    }

    private fun handlePositiveButtonClick(
        context: Context,
        alertDialogType: AlertDialogType,
        listener: ZSIQEventCompletionListener<Boolean>
    ) {
        when (alertDialogType) {
            AlertDialogType.CALL -> {
                // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity;
                // this opens the app's system details page so permissions can be granted.
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", context.packageName, null)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(this)
                }
                // The mic permission is checked right after the settings screen is launched, so it
                // records the state from before the user changes anything.
                updateMediaPermissionsActivity(context)
                listener.onResult(true)
            }

            AlertDialogType.DIRECT_CALL_END_ALERT -> {
                listener.onResult(true)
            }

            AlertDialogType.RECORDING_CONSENT -> {
                // The consent flow is delegated to the helper, and PositiveButtonClickHandler
                // passes the outcome to the listener.
                ZSIQAVCallHelper.showCallRecordingConsentIfNeeded(context, PositiveButtonClickHandler(listener))
            }

            AlertDialogType.DISPLAY_OVER_OTHER_APP -> {
                // Opens the overlay-permission settings for this package and reports true at once,
                // without waiting for the user's choice.
                context.startActivity(
                    Intent(
                        "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:${context.packageName}")
                    )
                )
                listener.onResult(true)
            }
        }
    }

    private fun getAlertDialogMessage(
        alertDialogType: AlertDialogType,
        data: Any?,
        context: Context,
        listener: ZSIQEventCompletionListener<Boolean>
    ): String? {
        // Some dialog types are resolved here without a dialog. DIRECT_CALL_END_ALERT answers true
        // at once, and RECORDING_CONSENT is handed to the helper, so both return null.
        val message = when (alertDialogType) {
            AlertDialogType.CALL -> getCallPermissionMessage(data, context, listener)
            AlertDialogType.DIRECT_CALL_END_ALERT -> {
                listener.onResult(true)
                null
            }

            AlertDialogType.RECORDING_CONSENT -> {
                ZSIQAVCallHelper.showCallRecordingConsentIfNeeded(context, AlertDialogConsentHandler(listener))
                null
            }

            else -> {
                // Every remaining type gets the floating-window permission text.
                context.getString(R.string.siq_permission_call_floating_window)
            }
        }
        return message
    }

    private fun displayAlertDialog(
        context: Context,
        message: String,
        alertDialogType: AlertDialogType,
        listener: ZSIQEventCompletionListener<Boolean>
    ) {
        // The dialog is not cancelable, so it closes only through a button, and the listener
        // always receives a result.
        MobilistenAlertDialog.display(
            context = context,
            title = null,
            messageText = message,
            positiveButtonText = context.getString(R.string.livechat_permission_positive),
            positiveButtonListener = DialogInterface.OnClickListener { dialog, _ ->
                handlePositiveButtonClick(context, alertDialogType, listener)
                dialog.dismiss()
            },
            positiveButtonColor = context.getColorAttribute(R.attr.siq_chat_theme_green),
            negativeButtonText = context.getString(R.string.siq_permission_negative_button_text),
            negativeButtonListener = DialogInterface.OnClickListener { _, _ -> listener.onResult(false) },
            negativeButtonColor = context.getColorAttribute(R.attr.siq_chat_theme_green),
            cancelable = false
        )
    }

    private fun getCallPermissionMessage(
        data: Any?,
        context: Context,
        listener: ZSIQEventCompletionListener<Boolean>
    ): String? = if (data is List<*>) {
        when {
            data.contains(Manifest.permission.RECORD_AUDIO) && data.contains(Manifest.permission.BLUETOOTH_CONNECT) ->
                context.getString(R.string.siq_permission_call_record_audio_and_bluetooth_connect)
            data.contains(Manifest.permission.RECORD_AUDIO) ->
                context.getString(R.string.siq_permission_call_record_audio)
            data.contains(Manifest.permission.BLUETOOTH_CONNECT) ->
                context.getString(R.string.siq_permission_call_bluetooth_connect)
            else -> {
                LiveChatUtil.log("Calls: Permission not found")
                listener.onResult(false)
                null
            }
        }
    } else {
        // When data is not a list, null is returned without calling the listener, so
        // showAlertDialog shows nothing and the listener gets no result.
        null
    }

    private fun initiateRTCP(response: MediaResponse) {
        // The credential fields become null when the response has no rtcpCredential. The media id
        // is passed as the channel parameter, and the SDK's default calling UI is requested.
        val rtcpData = ZSIQAVRtcpData(
            appLabel = MobilistenUtil.getAppLabel(),
            appPackageName = application.packageName,
            clientOtp = response.rtcpCredential?.clientOtp,
            conferenceKey = response.rtcpCredential?.conferenceKey,
            userId = response.rtcpCredential?.userId,
            channelParameter = response.mediaId,
            recordingType = response.recordingType,
            showDefaultCallingUI = true,
            callingScreenUrl = UrlUtil.getServiceUrl(),
        )
        ZSIQAVCallHelper.initiateRTCP(rtcpData)
    }

    private fun updateCallActivity(
        callAction: CallAction,
        mediaId: String?,
        isDirectCall: Boolean,
        conversationId: String?,
        throwable: Throwable?,
    ) {
        // Only END, CANCEL, MISS and REJECT have a media action; any other action, or a null media
        // id, logs nothing.
        val mediaAction = when (callAction) {
            CallAction.END -> MediaAction.AudioEnd
            CallAction.CANCEL -> MediaAction.AudioCancel
            CallAction.MISS -> MediaAction.AudioMiss
            CallAction.REJECT -> MediaAction.AudioReject
            else -> run {
                LiveChatUtil.log("onCallEnded: callAction is null")
                null
            }
        }
        if (mediaAction != null && mediaId != null) {
            val data = JsonObject()
            data.addProperty("is_direct_call", isDirectCall)
            if (conversationId != null) {
                data.addProperty("conversation_id", conversationId)
            }
            // When the end was caused by an error, its message and full stack trace are attached
            // to the activity data.
            if (throwable != null) {
                data.addProperty("error_message", throwable.message)
                data.addProperty("error_stack_trace", throwable.stackTraceToString())
            }
            ZSIQAVCallHelper.updateCurrentCallActivity(mediaAction, mediaId, data)
        }
    }

    private fun updateMediaPermissionsActivity(context: Context) {
        val packageName = MobilistenUtil.getPackageName()
        // Nothing is recorded when the package name is unavailable.
        if (packageName != null) {
            listOf(Manifest.permission.RECORD_AUDIO).forEach {
                if (it == Manifest.permission.RECORD_AUDIO) {
                    // A null packageManager makes the comparison false, so the microphone is then
                    // recorded as blocked.
                    if (context.packageManager?.checkPermission(Manifest.permission.RECORD_AUDIO, packageName) == PackageManager.PERMISSION_GRANTED) {
                        ZSIQAVCallHelper.updateCurrentCallActivity(MediaAction.AudioMicPermissionAllowed)
                    } else {
                        ZSIQAVCallHelper.updateCurrentCallActivity(MediaAction.AudioMicPermissionBlocked)
                    }
                } else {
                    LiveChatUtil.log("Calls: Permission not found(positive_button)")
                }
            }
        }
    }

    private fun handlePreviousChatActivity(
        previousActivity: ChatActivity,
        chat: SalesIQChat?,
        currentActivity: Activity?,
        conversationId: String?
    ) {
        // The screen's chat id is used if set, otherwise its chat's chid. Example: when it matches
        // the reply target's chid, the existing screen is kept and only the keyboard broadcast is
        // sent.
        val previousChatId = previousActivity.chatId ?: previousActivity.salesIQChat?.chid
        if (previousChatId != chat?.chid) {
            previousActivity.finish()
            // A chat screen for a different chat is finished and replaced by the target
            // conversation.
            ConversationsHelper.open(currentActivity, conversationId, true)
        }
        // Sent every time, so the open chat screen shows the keyboard for the reply.
        LocalBroadcastManager.getInstance(application).sendBroadcast(
            Intent("receivelivechat").apply {
                this.putExtra("message", "show_keyboard_in_chat_window")
            }
        )
    }

    private suspend fun handleReplyMessageAction(
        currentActivity: Activity?,
        conversationId: String?,
        chat: SalesIQChat?,
        message: String?
    ) {
        // A ChatActivity further back in the stack is reused or replaced; otherwise the
        // conversation opens on the current activity, and nothing opens if there is none.
        val previousActivity = SalesIQActivitiesManager.getInstance().previousActivity
        when (previousActivity) {
            is ChatActivity -> {
                handlePreviousChatActivity(previousActivity, chat, currentActivity, conversationId)
            }
            else -> {
                currentActivity?.let {
                    ConversationsHelper.open(it, conversationId, true)
                }
            }
        }
        // The message is sent after the screen has been opened, and only when it is not empty.
        if (!message.isNullOrEmpty()) {
            sendReplyMessageIfPossible(chat, message)
        }
    }
}
