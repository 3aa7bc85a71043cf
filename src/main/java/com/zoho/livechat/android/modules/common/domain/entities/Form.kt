/*
 * Pre-chat form model with Gson names for its nested server types. The companion helpers turn each
 * form question into what the chat window needs. getMessageMeta builds the input card and field
 * name for a question's input type. loadMessageStringResourceId attaches the local text for some
 * types. hasOnlySingleDepartment checks whether the department question can be skipped.
 */
package com.zoho.livechat.android.modules.common.domain.entities

import com.google.gson.annotations.SerializedName
import android.content.Context
import com.zoho.livechat.android.R
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.modules.messages.domain.entities.Message as ChatMessage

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
    /**
     * Gson maps the server strings "traditional" and "conversational" to these values.
     */
    enum class Type {
        @SerializedName("traditional") Traditional,
        @SerializedName("conversational") Conversational
    }

    /**
     * Per-field prefill settings for the visitor's name, email and phone.
     */
    data class FieldsPrefillType(
        @SerializedName("name") val name: String? = null,
        @SerializedName("email") val email: String? = null,
        @SerializedName("phone") val phone: String? = null
    )

    /**
     * stringResourceId is filled locally by loadMessageStringResourceId, not taken from the form's
     * server fields.
     */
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
                /**
                 * Each constant's serialized name is its name in lowercase, so getValue gives the
                 * same string Gson reads.
                 */
                enum class Type {
                    @SerializedName("name") Name,
                    @SerializedName("email") Email,
                    @SerializedName("phone") Phone,
                    @SerializedName("question") Question,
                    @SerializedName("department") Department;

                    companion object {
                        /** The name the server gives the type, e.g. "email". */
                        @JvmStatic
                        fun getValue(type: Type): String = type.name.lowercase()
                    }
                }
            }
        }

        companion object {
            /**
             * The chat window's card for a form question: the input it asks for, and the field
             * the answer fills.
             */
            @JvmStatic
            fun getMessageMeta(meta: Meta, context: Context, conversationId: String?): com.zoho.livechat.android.modules.messages.domain.entities.Message.Meta {
                // Department, and a missing input card, give no chat input type.
                val type = when (meta.inputCard?.type) {
                    Meta.InputCard.Type.Name -> ChatMessage.Type.VisitorName
                    Meta.InputCard.Type.Email -> ChatMessage.Type.VisitorEmail
                    Meta.InputCard.Type.Phone -> ChatMessage.Type.VisitorPhone
                    Meta.InputCard.Type.Question -> ChatMessage.Type.Question
                    else -> null
                }
                // The hint is set for every input type, Department included. fieldName is the
                // lowercase type name, e.g. Phone gives "phone", and it is null when the question
                // has no input card.
                return ChatMessage.Meta(
                    inputCard = ChatMessage.Meta.InputCard(type = type, placeholder = meta.inputCard?.type?.let { context.getString(R.string.livechat_bot_input_hint) }),
                    fieldName = meta.inputCard?.type?.let { Meta.InputCard.Type.getValue(it) }
                )
            }

            /** Whether message asks for the department while only one can take the chat. */
            @JvmStatic
            fun hasOnlySingleDepartment(message: Message?, conversationId: String?): Boolean =
                message?.meta?.inputCard?.type == Meta.InputCard.Type.Department &&
                    DepartmentsUtil.getValidChatDepartments(false, null, conversationId).size == 1

            /**
             * Pairs a form message with the local text shown for its input type, where there is one.
             */
            fun loadMessageStringResourceId(message: Message): Message {
                // Only Name and Department get local text. Every other type gets null.
                val resourceId = when (message.meta?.inputCard?.type) {
                    Meta.InputCard.Type.Name -> R.string.livechat_messages_prechatform_introduction_name
                    Meta.InputCard.Type.Department -> R.string.livechat_messages_department
                    else -> null
                }
                // The id is always overwritten, so a message that already had an id but no
                // matching type comes back with null.
                return message.copy(stringResourceId = resourceId)
            }
        }
    }
}
