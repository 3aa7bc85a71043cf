package com.zoho.zsiqcore.av.model

/**
 * Connection data of a started call: the media server's credentials (client OTP, conference key,
 * user id) and the call's ids.
 */
data class ZSIQAVRtcpData(
    val attenderName: String? = null,
    val appLabel: String?,
    val appPackageName: String?,
    val clientOtp: String?,
    val conferenceKey: String?,
    val userId: String?,
    val conversationId: String? = null,
    val channelParameter: String?,
    val callingScreenUrl: String? = null,
    val recordingType: String?,
    val showDefaultCallingUI: Boolean = true,
    val serviceUrl: String? = null
)
