package com.zoho.livechat.android.modules.messages.domain.entities

import com.google.gson.annotations.SerializedName

/**
 * One message of a conversation. id is the server's id once it is known, uniqueID stays the same
 * from the moment the message is created on the device.
 */
data class Message(
    val acknowledgementKey: String?,
    val conversationId: String?,
    val chatId: String,
    val messageType: Type,
    val status: Status,
    val id: String,
    val uniqueID: String,
    val content: String?,
    val sender: String?,
    val displayName: String?,
    val serverTime: Long,
    val attachment: Attachment? = null,
    val extras: Extras? = null,
    val meta: Meta? = null,
    val respondedMessage: RespondedMessage? = null,
    val isDeleted: Boolean = false,
    val isTyping: Boolean = false,
    val isLastMessage: Boolean = false
) {
    enum class Type { Text, Question, File, Info }

    enum class Status { Sending, Uploading, Sent, Failure }

    data class Attachment(
        val title: String? = null,
        val size: Long? = null,
        val type: String? = null,
        val contentType: String? = null
    )

    data class Extras(
        val filePath: String? = null,
        val fileName: String? = null,
        val fileSize: Long? = null,
        val fileType: UploadFileType? = null
    )

    data class Meta(
        @SerializedName("typing_delay") val typingDelay: Long? = null,
        @SerializedName("display_card") val displayCard: DisplayCard? = null
    ) {
        data class DisplayCard(@SerializedName("image") val image: String?)
    }

    data class RespondedMessage(val id: String, val content: String?)
}
