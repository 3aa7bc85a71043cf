/*
 * Builds the audio/video core's RTCP data from a call's MediaResponse, plus naming fields supplied
 * by the caller.
 */
package com.zoho.livechat.android.modules.calls.data.repositories.mappers

import com.zoho.livechat.android.constants.UrlUtil
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.zsiqcore.av.model.ZSIQAVRtcpData

internal fun MediaResponse.toRTCPEntity(attenderName : String, appName : String, packageName : String): ZSIQAVRtcpData {
    val credential = this.rtcpCredential
    // When rtcpCredential is null, client OTP, conference key and user id are all passed as null
    // rather than the build failing.
    return ZSIQAVRtcpData(
        attenderName,
        appName,
        packageName,
        credential?.clientOtp,
        credential?.conferenceKey,
        credential?.userId,
        this.conversationId,
        this.mediaId,
        "",
        this.recordingType,
        serviceUrl = UrlUtil.getServiceUrl()
    )
}
