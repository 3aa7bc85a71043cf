/*
 * Declares the callbacks the host app implements for a call's lifecycle: socket connection,
 * invite, accept, hold, re-initiation, end, status checks, replies, transfer and alerts. Five
 * members have empty default bodies, so an implementer must override only the rest. Suspending
 * members must be called from a coroutine.
 */
package com.zoho.zsiqcore.av.contracts

import android.content.Context
import com.zoho.zsiqcore.av.listeners.AlertDialogType
import com.zoho.zsiqcore.av.listeners.ZSIQEventCompletionListener
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState

interface ZSIQCallApi {
    suspend fun connectSocket()
    fun disConnectSocket()
    fun onStateChange(callState: CallState) {}
    suspend fun onCallConnected(mediaId: String?)
    fun onReplyMessageAction(context: Context,conversationId: String?,mediaId: String?,message: String?)
    fun onTransferCall(context: Context,conversationId: String?,isDirectCall:Boolean){}
    /**
     * The only member that returns a value: a String for the given mediaId.
     */
    suspend fun checkStatus(mediaId: String?): String
    suspend fun onInvite(mediaId: String?)
    suspend fun onAccept(mediaId: String?, conversationId: String?,isDirectCall: Boolean,isTransferCall:Boolean)
    suspend fun onReInitiateCall(isDirectCall: Boolean = false,conversationId: String? = null){}
    suspend fun onHold(mediaId: String, value: Boolean){}
    /**
     * The throwable is nullable, so an end can be reported with or without an error.
     */
    suspend fun onCallEnded(callAction: CallAction, mediaId: String?, isDirectCall: Boolean,conversationId: String?,isTransferCall:Boolean,isAutoReject:Boolean,throwable: Throwable?)
    /**
     * The default body is empty and never calls listener, so no result reaches it unless this is
     * overridden.
     */
    fun showAlertDialog(context: Context,alertDialogType: AlertDialogType,data:Any? = null,listener: ZSIQEventCompletionListener<Boolean>){

    }
}
