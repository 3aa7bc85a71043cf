package com.zoho.livechat.android.modules.messages.data.remote.entities

import com.google.gson.annotations.SerializedName

/**
 * A message as the server sends it.
 */
data class MessageResponse(
    @SerializedName("id") val id: String,
    @SerializedName("client_message_id") val clientMessageId: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("sender") val sender: Sender?,
    @SerializedName("time") val time: Long?
) {
    data class Sender(
        @SerializedName("type") val type: String?,
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?
    )
}
