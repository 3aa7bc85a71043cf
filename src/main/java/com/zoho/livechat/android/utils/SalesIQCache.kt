package com.zoho.livechat.android.utils

import android.net.Uri
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil

/**
 * State the chat screen keeps for the running app only: where the camera writes its capture, and
 * the add-visitor request in flight.
 */
object SalesIQCache {
    @JvmStatic
    var cameraImageFileUri: Uri? = null

    @JvmStatic
    var cameraVideoFileUri: Uri? = null

    /** The acknowledgement key of the conversation whose add-visitor request is running. */
    @JvmStatic
    var onGoingAddVisitRequestId: String? = null

    @Volatile
    private var joinProactiveRequested = false

    @JvmStatic
    fun clearOnGoingAddVisitRequestId() {
        onGoingAddVisitRequestId = null
    }

    @JvmStatic
    fun isJoinProactiveRequested(): Boolean = joinProactiveRequested

    @JvmStatic
    fun setJoinProactiveRequested(requested: Boolean) {
        joinProactiveRequested = requested
    }

    /** The brand lets a visitor start a conversation with a file. */
    @JvmStatic
    fun canAllowFileSharingAsFirstMessage(): Boolean = CommonUtil.channel?.chat?.allowFileSharingAsFirstMessage == true

    /** The brand shows its offline banner in the chat window. */
    @JvmStatic
    fun canShowOfflineMessage(): Boolean = CommonUtil.channel?.chat?.showOfflineMessage != false

    /** The cache itself, for callers that reach it as SalesIQCache.instance. */
    @JvmStatic
    val instance: SalesIQCache
        get() = this

    /** Whether the library logs its debug details. */
    @JvmStatic
    var debug_logs: Boolean = false

    // The outgoing call screen: shown or cleared while the call was being initiated, reported to
    // the server once the call exists.
    @Volatile
    var waitingForOutgoingCallUI = false

    @Volatile
    var isOutgoingCallUIShown = false

    @Volatile
    var isOutgoingCallUICleared = false

    /** The media id of the call invitation shown to the visitor. */
    @Volatile
    var callInvitationMediaId: String? = null
}
