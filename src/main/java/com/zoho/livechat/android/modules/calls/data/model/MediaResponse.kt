package com.zoho.livechat.android.modules.calls.data.model

import com.google.gson.annotations.SerializedName

/**
 * A call as the chat server describes it, in the replies of the media endpoints and in the call
 * events of the realtime channel: what was last done to it (operation), by whom, and the media
 * server's credentials for joining it.
 */
data class MediaResponse(
    @SerializedName("media_id") val mediaId: String?,
    @SerializedName("conversation_id") val conversationId: String?,
    @SerializedName("operation") val operation: Operation,
    @SerializedName("type") val type: String? = null,
    @SerializedName("mode") val mode: String? = null,
    @SerializedName("recording_type") val recordingType: String? = null,
    @SerializedName("performed_by_visitor") val performedByVisitor: Boolean? = null,
    @SerializedName("operation_user") val operationUser: OperationUser? = null,
    @SerializedName("queue_position") val queuePosition: Int? = null,
    @SerializedName("rtcp_credential") val rtcpCredential: RTCPCredential? = null
) {
    enum class Operation {
        @SerializedName("accept") Accept,
        @SerializedName("connected") Connected,
        @SerializedName("hold") Hold,
        @SerializedName("invite") Invite,
        @SerializedName("reject") Reject,
        @SerializedName("end") End,
        @SerializedName("miss") Miss,
        @SerializedName("cancel") Cancel,
        @SerializedName("call_cancel") CallCancel,
        @SerializedName("chat") Chat,
        @SerializedName("dequeue") Dequeue
    }

    data class OperationUser(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?
    )

    data class RTCPCredential(
        @SerializedName("client_otp") val clientOtp: String?,
        @SerializedName("conference_key") val conferenceKey: String?,
        @SerializedName("user_id") val userId: String?
    )
}
