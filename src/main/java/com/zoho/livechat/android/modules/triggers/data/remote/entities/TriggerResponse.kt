package com.zoho.livechat.android.modules.triggers.data.remote.entities

import com.google.gson.annotations.SerializedName

/**
 * The chat a started trigger opened.
 */
data class TriggerResponse(
    @SerializedName("chat_id") val chatId: String,
    @SerializedName("conversation_id") val conversationId: String?,
    @SerializedName("department_id") val departmentId: String?,
    @SerializedName("bot_id") val botId: String?,
    @SerializedName("triggered_id") val triggeredId: String?
)
