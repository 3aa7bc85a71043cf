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
    val isLastMessage: Boolean = false,
    val comment: String? = null,
    val clientTime: Long = serverTime,
    val sequenceId: Long? = null,
    val isBot: Boolean = false,
    @SerializedName("string_resource_id") val stringResourceId: Int? = null,
    val markdowns: List<String>? = null,
    @SerializedName("is_read") val isRead: Boolean = false
) {
    enum class Type {
        Text, Question, File, Info, Image, Audio, Video, Article, Campaign, Feedback, ReopenQuestion, Skip,
        Transcript, VisitorName, VisitorEmail, VisitorPhone, WidgetFileUpload
    }

    enum class Status { Sending, Uploading, Sent, Failure }

    /** The message asks the visitor for input through a card (the bot's widgets). */
    val isInputCard: Boolean
        get() = meta?.inputCard?.type != null

    /** The message this one replies to, as kept on the device. */
    val replyTo: Message?
        get() = respondedMessage?.id?.let { com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource.getInstance().getMessage(chatId, it) }

    /** A card this library cannot show: one that has a type it does not know. */
    val isUnImplementedCard: Boolean
        get() = meta?.type != null && meta.inputCard == null && meta.displayCard == null

    /** The pre-chat form asks for the department. */
    val isDepartmentForm: Boolean
        get() = meta?.isFormMessage == true && meta.fieldName == "department"

    /** The message as a JSON object, with the names it is stored under. */
    fun toJSONObject(): org.json.JSONObject? = runCatching {
        org.json.JSONObject(com.zoho.livechat.android.modules.common.DataModule.getGson().toJson(this))
    }.getOrNull()

    companion object {
        /** The key of the status in toJSONObject(). */
        const val STATUS = "status"

        /**
         * A message of the chat window stamped id (its client time): content from sender, with
         * the string resource its text came from, if any.
         */
        @JvmStatic
        fun newInstance(
            conversationId: String?,
            visitorId: String?,
            chatId: String?,
            type: Type,
            status: Status,
            id: Long,
            attachmentPath: String?,
            content: String?,
            clientTime: Long,
            serverTime: Long,
            sender: String?,
            displayName: String?,
            stringResourceId: Int? = null
        ): Message = newInstance(conversationId, visitorId, chatId, type, status, id, attachmentPath, content, clientTime, serverTime, sender, displayName, null, stringResourceId)

        /** The same, replying to respondedMessage. */
        @JvmStatic
        fun newInstance(
            conversationId: String?,
            visitorId: String?,
            chatId: String?,
            type: Type,
            status: Status,
            id: Long,
            attachmentPath: String?,
            content: String?,
            clientTime: Long,
            serverTime: Long,
            sender: String?,
            displayName: String?,
            respondedMessage: RespondedMessage?
        ): Message = newInstance(conversationId, visitorId, chatId, type, status, id, attachmentPath, content, clientTime, serverTime, sender, displayName, null, null)
            .copy(respondedMessage = respondedMessage)

        /** The same, with the card meta of a form question. */
        @JvmStatic
        fun newInstance(
            conversationId: String?,
            visitorId: String?,
            chatId: String?,
            type: Type,
            status: Status,
            id: Long,
            attachmentPath: String?,
            content: String?,
            clientTime: Long,
            serverTime: Long,
            sender: String?,
            displayName: String?,
            meta: Meta?,
            stringResourceId: Int?
        ): Message = Message(
            conversationId, visitorId, chatId.orEmpty(), type, status, id.toString(), id.toString(), content, sender, displayName, serverTime,
            extras = attachmentPath?.takeIf { it.isNotEmpty() }?.let { Extras(localFilePath = it) }, meta = meta,
            clientTime = clientTime, stringResourceId = stringResourceId
        )
    }

    /** The operator's or bot's name as shown, and whether it holds emoji. */
    data class DisplayName(val name: String?, val hasReactions: Boolean = false) {
        companion object {
            @JvmStatic
            fun getInstance(name: String?): DisplayName = DisplayName(name, name?.any { Character.isSurrogate(it) } == true)
        }
    }

    data class Attachment(
        val title: String? = null,
        val size: Long? = null,
        val type: String? = null,
        val contentType: String? = null,
        @SerializedName("file_name") val fileName: String? = null,
        @SerializedName("blur_image") val blurImage: String? = null,
        val rating: String? = null,
        @SerializedName("attachment_type") val attachmentType: AttachmentType? = null,
        val dimension: Dimension? = null,
        @SerializedName("local_file_path") val localFilePath: String? = null,
        @SerializedName("mime_type") val mimeType: String? = null
    ) {
        enum class AttachmentType { File, VoiceNote }

        /** An image's size in pixels. */
        data class Dimension(val width: Int?, val height: Int?)
    }

    data class Extras(
        val filePath: String? = null,
        val fileName: String? = null,
        val fileSize: Long? = null,
        /** A video's or audio's length in milliseconds, and that length as "mm:ss". */
        val duration: Long? = null,
        val thumbnail: String? = null,
        val fileType: UploadFileType? = null,
        @SerializedName("local_file_path") val localFilePath: String? = null,
        @SerializedName("local_file_size") val localFileSize: Long? = null,
        val ids: List<String>? = null
    )

    data class Meta(
        @SerializedName("typing_delay") val typingDelay: Long? = null,
        @SerializedName("display_card") val displayCard: DisplayCard? = null,
        @SerializedName("input_card") val inputCard: InputCard? = null,
        @SerializedName("card_data") val cardData: CardData? = null,
        val type: String? = null,
        val action: String? = null,
        val behaviour: String? = null,
        val format: String? = null,
        @SerializedName("field_name") val fieldName: String? = null,
        @SerializedName("allow_typing") val allowTyping: Boolean? = null,
        @SerializedName("hide_input") val hideInput: Boolean? = null,
        @SerializedName("hide_custom_message") val hideCustomMessage: Boolean? = null,
        @SerializedName("is_form_message") val isFormMessage: Boolean? = null,
        @SerializedName("can_hand_off") val canHandOff: Boolean? = null,
        @SerializedName("hand_off_configuration") val handOffConfiguration: HandOffConfiguration? = null
    ) {
        data class DisplayCard(@SerializedName("image") val image: String?, val elements: List<Element>? = null, val validation: Validation? = null)

        /** What the visitor's answer to a card must look like (a regular expression), and the error shown otherwise. */
        data class Validation(val format: String?, val error: String?) {
            fun validate(text: String): Boolean = format == null || Regex(format).matches(text)
        }


        /** A card element, such as an image of a carousel. */
        data class Element(val id: String?, val image: String?)

        data class InputCard(
            val type: Type? = null,
            val placeholder: String? = null,
            @SerializedName("minimum_limit") val minimumLimit: Int? = null,
            @SerializedName("maximum_limit") val maximumLimit: Int? = null,
            @SerializedName("maximum_length") val maximumLength: Int? = null,
            @SerializedName("allowed_file_extensions") val allowedFileExtensions: List<String>? = null,
            val elements: List<Element>? = null
        )

        data class CardData(val value: Value?) {
            data class Value(val image: String?)
        }

        /** The banner that offers to hand the chat from the bot to an operator. */
        data class HandOffConfiguration(val text: String?, val acknowledgement: String?)
    }

    /** The message replied to: its type, its text and its id. */
    data class RespondedMessage(val type: Type?, val content: String?, val id: String?) {
        constructor(id: String, content: String?) : this(null, content, id)
    }
}

/**
 * The line the edit/reply bar shows for the message: its text, or what kind of attachment it is.
 */
fun Message.getTextForEditRepliedMessageView(textSize: Float): CharSequence? = when (messageType) {
    Message.Type.File, Message.Type.Image, Message.Type.Audio, Message.Type.Video ->
        attachment?.fileName ?: extras?.fileName ?: attachment?.title ?: messageType.name
    else -> content ?: comment
}
