package com.zoho.livechat.android.modules.common.domain.entities

import com.google.gson.annotations.SerializedName
import com.zoho.livechat.android.R

/**
 * A pre-chat form: its questions (messages) in order and how they are asked.
 */
data class Form(
    val displayName: String?,
    val fieldsPrefillType: FieldsPrefillType?,
    val type: Type?,
    val messages: List<Message>?,
    val title: String?
) {
    enum class Type {
        @SerializedName("traditional") Traditional,
        @SerializedName("conversational") Conversational
    }

    data class FieldsPrefillType(
        @SerializedName("name") val name: String? = null,
        @SerializedName("email") val email: String? = null,
        @SerializedName("phone") val phone: String? = null
    )

    data class Message(
        @SerializedName("display_name") val displayName: String?,
        @SerializedName("meta") val meta: Meta?,
        @SerializedName("text") val text: String?,
        @SerializedName("message_time") val messageTime: Long?,
        val stringResourceId: Int? = null
    ) {
        data class Meta(
            @SerializedName("input_card") val inputCard: InputCard? = null
        ) {
            data class InputCard(
                @SerializedName("type") val type: Type? = null,
                @SerializedName("mandatory") val mandatory: Boolean? = null
            ) {
                enum class Type {
                    @SerializedName("name") Name,
                    @SerializedName("email") Email,
                    @SerializedName("phone") Phone,
                    @SerializedName("question") Question,
                    @SerializedName("department") Department
                }
            }
        }

        companion object {
            /**
             * Pairs a form message with the local text shown for its input type, where there is one.
             */
            fun loadMessageStringResourceId(message: Message): Message {
                val resourceId = when (message.meta?.inputCard?.type) {
                    Meta.InputCard.Type.Name -> R.string.livechat_messages_prechatform_introduction_name
                    Meta.InputCard.Type.Department -> R.string.livechat_messages_department
                    else -> null
                }
                return message.copy(stringResourceId = resourceId)
            }
        }
    }
}
