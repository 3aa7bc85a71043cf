package com.zoho.livechat.android.modules.conversations.data.remote.entities

import com.google.gson.annotations.SerializedName

/**
 * A conversation as the server reports it. id is the server's conversation id, chatId the chat's.
 */
data class ConversationResponse(
    @SerializedName("id") val id: String,
    @SerializedName("chat_id") val chatId: String,
    @SerializedName("wms_chat_id") val wmsChatId: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("department_id") val departmentId: String?,
    @SerializedName("department_name") val departmentName: String?,
    @SerializedName("attender_id") val attenderId: String?,
    @SerializedName("attender_name") val attenderName: String?,
    @SerializedName("attender_email") val attenderEmail: String?,
    @SerializedName("is_bot_attender") val isBotAttender: Boolean?,
    @SerializedName("queue_position") val queuePosition: Int?,
    @SerializedName("question") val question: String?,
    @SerializedName("created_time") val createdTime: Long?,
    @SerializedName("attender_call_enabled") val isCallEnabledForAttender: Boolean? = null
)
