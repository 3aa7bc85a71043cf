/*
 * Groups the fields describing one call media entry; the nested type holds the credentials that
 * come with it.
 */
package com.zoho.livechat.android.modules.calls.domain.entities

data class Media(
    val operation: String?,
    val type: String?,
    val mode: String?,
    val recordingType: String?,
    val mediaId: String?,
    val conversationId: String?,
    val rtcpCredential: RTCPCredential?
) {

    override fun toString(): String {
        return "Media(operation=$operation, type=$type, mode=$mode, recordingType=$recordingType, mediaId=$mediaId, conversationId=$conversationId, rtcpCredential=$rtcpCredential)"
    }

    /**
     * Being a data class, its toString shows all three fields when the outer toString prints it.
     */
    data class RTCPCredential(
        val clientOtp: String?,
        val userId: String?,
        val conferenceKey: String?
    )
}
