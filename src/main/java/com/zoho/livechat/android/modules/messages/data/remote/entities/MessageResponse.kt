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
    @SerializedName("time") val time: Long?,
    @SerializedName("attachment") val attachment: Attachment? = null
) {
    /** The file a message carries: its name, size in bytes and content type. */
    data class Attachment(
        @SerializedName("file_name") val fileName: String?,
        @SerializedName("size") val size: Long?,
        @SerializedName("content_type") val contentType: String?
    )

    data class Sender(
        @SerializedName("type") val type: String?,
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?
    )
}
