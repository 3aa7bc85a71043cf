/*
 * Declares the calling operations a host app uses: setup, user data, starting and ending calls,
 * transfer, status updates and call screens. create takes the ZSIQCallApi that the host supplies,
 * alongside the Application and an InitConfig. Most operations come in plain forms. startCall and
 * reInitiateCall suspend and return a Result, and the two status feeds are exposed as Flows.
 */
package com.zoho.zsiqcore.av.contracts

import android.app.Application
import android.content.Context
import android.widget.LinearLayout
import com.zoho.zsiqcore.av.config.InitConfig
import com.zoho.zsiqcore.av.config.StatusBarConfig
import com.zoho.zsiqcore.av.listeners.StartRtcpCall
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener
import com.zoho.zsiqcore.av.model.TransferMessageData
import com.zoho.zsiqcore.av.model.ZSIQAVMetaData
import com.zoho.zsiqcore.av.model.ZSIQAVRtcpData
import com.zoho.zsiqcore.av.model.ZSIQConfigurations
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState
import kotlinx.coroutines.flow.Flow

interface ZSIQAVContract {
    fun create(application: Application,callApi: ZSIQCallApi,initConfig: InitConfig)
    fun connectSocket()
    fun setLocale(context: Context, language: String)
    fun setUserData(metaData: ZSIQAVMetaData)
    /**
     * Every argument except name has a default, so the older form can be called with a name alone.
     */
    @Deprecated("Use setUserData(metaData) instead")
    fun setUserData(mediaId: String? = null, name: String, location: String? = null, conversationId: String? = null, profileImage: Any? = null, userEmail: String? = null, isDirectCall: Boolean = false)
    /**
     * Suspending form: the outcome arrives as a Result wrapping a ZSIQAVStartCallListener, so a
     * failure comes back as a value.
     */
    suspend fun startCall(context: Context, metaData: ZSIQAVMetaData): Result<ZSIQAVStartCallListener>
    /**
     * Callback form of startCall: nothing is returned, and the StartRtcpCall argument is passed in
     * its place.
     */
    fun startCall(context: Context, metaData: ZSIQAVMetaData, startCall: StartRtcpCall)
    fun showIncomingCall(context: Context?, isHighPriority: Boolean = true, metaData: ZSIQAVMetaData? = null)
    /**
     * The return type is nullable, so null is a possible answer distinct from true or false.
     */
    fun isInComingCall(): Boolean?
    fun getOngoingCallConversationID(): String?
    fun getOngoingCallMediaId(): String?
    fun makeCallEnd(mediaId: String? = null, isScreenClose: Boolean = true, isAutoReject: Boolean = false)
    fun setCallState(callState: CallState)
    fun getOngoingCallState(): CallState
    fun onAccept(context: Context?, callState: CallState)
    fun onCallRejected(mediaId: String?)
    fun updateCallEnd(mediaId: String? = null, isScreenClose: Boolean = true)
    fun updateCallFailed(error: Any? = null, log: String? = null)
    fun initiateRTCP(data: ZSIQAVRtcpData)
    fun assignUserAndEndCall(transferMessageData: TransferMessageData)
    /**
     * Every parameter is nullable and defaults to null, so a call can pass only some fields by
     * name.
     */
    fun updateUserData(mediaId: String? = null, name: String? = null, location: String? = null, conversationId: String? = null, profileImage: Any? = null, userEmail: String? = null, queuePosition: String? = null, isDirectCall: Boolean? = null)
    fun setTransferCallVisibility(show: Boolean)
    fun updateTransferMessage(data: TransferMessageData)
    fun updateConfiguration(zsiqConfigurations: ZSIQConfigurations)
    fun setCallEndAlertMessage(message: String?)
    /**
     * This suspends, and duration falls back to 4000L when omitted.
     */
    suspend fun updateInfoMessage(message: String, duration: Long = 4000L)
    fun updateReplyMessages(replyMessages: ArrayList<String>)
    /**
     * Each emission pairs a CallState with a String.
     */
    fun onUpdateStatus(): Flow<Pair<CallState, String>>
    /**
     * Each emission pairs a CallState with a CallAction, which may be null.
     */
    fun onUpdateCallStatus(): Flow<Pair<CallState, CallAction?>>
    fun getCallStatusBar(context: Context, statusBarConfig: StatusBarConfig): LinearLayout
    /**
     * Returns a Result, so a failure to enter full screen is reported as a value.
     */
    fun enterFullScreen(context: Context) : Result<Unit>
    fun enterPiPMode()
    fun onCallAccepted()
    fun onMissed()
    suspend fun reInitiateCall(metaData: ZSIQAVMetaData): Result<ZSIQAVStartCallListener>
}
