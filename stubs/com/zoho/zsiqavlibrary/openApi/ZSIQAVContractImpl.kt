/*
 * Stand-in for the call media engine (the AV library that ZSIQAVInitializer loads by this name),
 * which cannot be had here. It places no audio: it keeps the call's state (who is called, the
 * call's ids, ringing, connected, ended) and tells the library through its ZSIQCallApi what the
 * real engine tells it at the same points: invite once the call exists on the server, connected
 * once the other side accepts, ended with the action that ended it, missed after the ringing time.
 */
package com.zoho.zsiqavlibrary.openApi

import android.app.Application
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.zoho.zsiqcore.av.config.InitConfig
import com.zoho.zsiqcore.av.config.StatusBarConfig
import com.zoho.zsiqcore.av.contracts.ZSIQAVContract
import com.zoho.zsiqcore.av.contracts.ZSIQCallApi
import com.zoho.zsiqcore.av.listeners.StartRtcpCall
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener
import com.zoho.zsiqcore.av.model.TransferMessageData
import com.zoho.zsiqcore.av.model.ZSIQAVMetaData
import com.zoho.zsiqcore.av.model.ZSIQAVRtcpData
import com.zoho.zsiqcore.av.model.ZSIQConfigurations
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class ZSIQAVContractImpl : ZSIQAVContract {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val statusFlow = MutableSharedFlow<Pair<CallState, CallAction?>>(extraBufferCapacity = 64)
    private var ringingTimer: Job? = null

    var callApi: ZSIQCallApi? = null
        private set
    var initConfig: InitConfig? = null
        private set
    var configurations: ZSIQConfigurations? = null
        private set
    @Volatile var metaData: ZSIQAVMetaData? = null
        private set
    @Volatile var mediaId: String? = null
        private set
    @Volatile var state: CallState = CallState.NONE
        private set
    @Volatile var isIncoming: Boolean? = null
        private set
    @Volatile var locale: String? = null
        private set
    @Volatile var queuePosition: String? = null
        private set
    @Volatile var isFullScreen = false
        private set
    val infoMessages = CopyOnWriteArrayList<String>()
    val replyMessages = CopyOnWriteArrayList<String>()
    /** What ended each call, in order. */
    val endedCalls = CopyOnWriteArrayList<CallAction>()

    init {
        current = this
    }

    override fun create(application: Application, callApi: ZSIQCallApi, initConfig: InitConfig) {
        this.callApi = callApi
        this.initConfig = initConfig
    }

    override fun connectSocket() {
        scope.launch { callApi?.connectSocket() }
    }

    override fun setLocale(context: Context, language: String) {
        locale = language
    }

    override fun setUserData(metaData: ZSIQAVMetaData) {
        this.metaData = metaData
    }

    @Deprecated("Use setUserData(metaData) instead")
    override fun setUserData(mediaId: String?, name: String, location: String?, conversationId: String?, profileImage: Any?, userEmail: String?, isDirectCall: Boolean) {
        this.mediaId = mediaId
        metaData = ZSIQAVMetaData(name, mediaId, conversationId, location, profileImage, userEmail, isDirectCall)
    }

    /**
     * Shows the outgoing call; the listener hands over the media server's data once the library
     * has created the call on the server, or the reason it could not.
     */
    override suspend fun startCall(context: Context, metaData: ZSIQAVMetaData): Result<ZSIQAVStartCallListener> {
        if (state != CallState.NONE) return Result.failure(IllegalStateException("A call is in progress"))
        this.metaData = metaData
        isIncoming = false
        mediaId = null
        return Result.success(StartCallListener(metaData))
    }

    override fun startCall(context: Context, metaData: ZSIQAVMetaData, startCall: StartRtcpCall) {
        scope.launch { startCall(context, metaData) }
    }

    override suspend fun reInitiateCall(metaData: ZSIQAVMetaData): Result<ZSIQAVStartCallListener> {
        update(CallState.NONE, null)
        return startCall(callApiContext(), metaData)
    }

    private fun callApiContext(): Context = com.zoho.livechat.android.provider.MobilistenInitProvider.application()

    private inner class StartCallListener(private val metaData: ZSIQAVMetaData) : ZSIQAVStartCallListener {
        override suspend fun onSuccess(rtcpData: ZSIQAVRtcpData) {
            mediaId = rtcpData.channelParameter
            this@ZSIQAVContractImpl.metaData = metaData.copy(mediaId = rtcpData.channelParameter, conversationId = rtcpData.conversationId ?: metaData.conversationId)
            callApi?.connectSocket()
            callApi?.onInvite(mediaId)
            startRingingTimer(metaData.ringingTimerConfig.callTimeOutInterval)
        }

        override suspend fun onFailure(error: Any, log: String?) {
            updateCallFailed(error, log)
        }
    }

    private fun startRingingTimer(timeout: Long) {
        ringingTimer?.cancel()
        ringingTimer = scope.launch {
            delay(timeout)
            if (state == CallState.RINGING) {
                val endedMediaId = mediaId
                update(CallState.NO_RESPONSE, CallAction.MISS)
                callApi?.onCallEnded(CallAction.MISS, endedMediaId, metaData?.isDirectCall == true, metaData?.conversationId, false, false, null)
                reset(CallAction.MISS)
            }
        }
    }

    override fun showIncomingCall(context: Context?, isHighPriority: Boolean, metaData: ZSIQAVMetaData?) {
        metaData?.let { this.metaData = it }
        isIncoming = true
        update(CallState.RINGING, CallAction.INVITE)
        startRingingTimer(this.metaData?.ringingTimerConfig?.callTimeOutInterval ?: 60_000L)
    }

    override fun isInComingCall(): Boolean? = isIncoming

    override fun getOngoingCallConversationID(): String? = metaData?.conversationId

    override fun getOngoingCallMediaId(): String? = mediaId

    override fun getOngoingCallState(): CallState = state

    /**
     * Hangs up: a connected call ends, an incoming one is rejected, an outgoing one is cancelled.
     */
    override fun makeCallEnd(mediaId: String?, isScreenClose: Boolean, isAutoReject: Boolean) {
        val action = when {
            state == CallState.CONNECTED || state == CallState.RECONNECTING -> CallAction.END
            isIncoming == true -> CallAction.REJECT
            else -> CallAction.CANCEL
        }
        val endedMediaId = mediaId ?: this.mediaId
        val data = metaData
        ringingTimer?.cancel()
        scope.launch {
            callApi?.onCallEnded(action, endedMediaId, data?.isDirectCall == true, data?.conversationId, false, isAutoReject, null)
            update(CallState.NONE, action)
            reset(action)
        }
    }

    override fun setCallState(callState: CallState) {
        update(callState, null)
    }

    /** The visitor accepts the incoming call. */
    override fun onAccept(context: Context?, callState: CallState) {
        scope.launch { callApi?.onAccept(mediaId, metaData?.conversationId, metaData?.isDirectCall == true, false) }
    }

    override fun onCallRejected(mediaId: String?) {
        ringingTimer?.cancel()
        update(CallState.USER_BUSY, CallAction.REJECT)
        reset(CallAction.REJECT)
    }

    /** The other side accepted: the call connects. */
    override fun onCallAccepted() {
        ringingTimer?.cancel()
        update(CallState.CONNECTED, CallAction.ACCEPT)
        scope.launch { callApi?.onCallConnected(mediaId) }
    }

    override fun onMissed() {
        ringingTimer?.cancel()
        update(CallState.NO_RESPONSE, CallAction.MISS)
        reset(CallAction.MISS)
    }

    /** The other side ended the call. */
    override fun updateCallEnd(mediaId: String?, isScreenClose: Boolean) {
        ringingTimer?.cancel()
        update(CallState.NONE, CallAction.END)
        reset(CallAction.END)
    }

    override fun updateCallFailed(error: Any?, log: String?) {
        ringingTimer?.cancel()
        update(CallState.CALL_FAILED, null)
        infoMessages.add(log ?: error.toString())
        mediaId = null
    }

    /** The media server's data of an accepted incoming call: it connects. */
    override fun initiateRTCP(data: ZSIQAVRtcpData) {
        ringingTimer?.cancel()
        mediaId = data.channelParameter ?: mediaId
        update(CallState.CONNECTED, CallAction.ACCEPT)
        scope.launch { callApi?.onCallConnected(mediaId) }
    }

    override fun assignUserAndEndCall(transferMessageData: TransferMessageData) {
        infoMessages.add(transferMessageData.message)
        updateCallEnd(mediaId, true)
    }

    override fun updateUserData(mediaId: String?, name: String?, location: String?, conversationId: String?, profileImage: Any?, userEmail: String?, queuePosition: String?, isDirectCall: Boolean?) {
        mediaId?.let { this.mediaId = it }
        queuePosition?.let { this.queuePosition = it }
        val old = metaData ?: ZSIQAVMetaData(name.orEmpty())
        metaData = old.copy(
            name = name ?: old.name,
            mediaId = mediaId ?: old.mediaId,
            conversationId = conversationId ?: old.conversationId,
            location = location ?: old.location,
            profileImage = profileImage ?: old.profileImage,
            userEmail = userEmail ?: old.userEmail,
            isDirectCall = isDirectCall ?: old.isDirectCall
        )
    }

    override fun setTransferCallVisibility(show: Boolean) {
    }

    override fun updateTransferMessage(data: TransferMessageData) {
        infoMessages.add(data.message)
    }

    override fun updateConfiguration(zsiqConfigurations: ZSIQConfigurations) {
        val old = configurations
        configurations = ZSIQConfigurations(
            zsiqConfigurations.showCallEndAlertDialog ?: old?.showCallEndAlertDialog,
            zsiqConfigurations.showMissedUIChatButton ?: old?.showMissedUIChatButton,
            zsiqConfigurations.showCallAgainButton ?: old?.showCallAgainButton,
            zsiqConfigurations.sound ?: old?.sound
        )
    }

    override fun setCallEndAlertMessage(message: String?) {
    }

    override suspend fun updateInfoMessage(message: String, duration: Long) {
        infoMessages.add(message)
    }

    override fun updateReplyMessages(replyMessages: ArrayList<String>) {
        this.replyMessages.clear()
        this.replyMessages.addAll(replyMessages)
    }

    override fun onUpdateStatus(): Flow<Pair<CallState, String>> = statusFlow.map { (state, _) -> state to (infoMessages.lastOrNull() ?: "") }

    override fun onUpdateCallStatus(): Flow<Pair<CallState, CallAction?>> = statusFlow

    /** A one-line bar: the called party's name and the call's state. */
    override fun getCallStatusBar(context: Context, statusBarConfig: StatusBarConfig): LinearLayout = LinearLayout(context).apply {
        statusBarConfig.theme?.let { setBackgroundColor(it.background.toInt()) }
        addView(TextView(context).apply {
            text = "${metaData?.name.orEmpty()} · $state"
            statusBarConfig.theme?.let { setTextColor(it.textColor.toInt()) }
        })
    }

    override fun enterFullScreen(context: Context): Result<Unit> {
        isFullScreen = true
        return Result.success(Unit)
    }

    override fun enterPiPMode() {
        isFullScreen = false
    }

    private fun update(newState: CallState, action: CallAction?) {
        state = newState
        statusFlow.tryEmit(newState to action)
        callApi?.onStateChange(newState)
    }

    private fun reset(action: CallAction) {
        endedCalls.add(action)
        state = CallState.NONE
        mediaId = null
        isIncoming = null
    }

    companion object {
        /** The engine the library loaded last. */
        @Volatile
        @JvmStatic
        var current: ZSIQAVContractImpl? = null
            private set
    }
}
