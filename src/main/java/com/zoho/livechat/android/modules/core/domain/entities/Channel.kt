package com.zoho.livechat.android.modules.core.domain.entities

import com.google.gson.annotations.SerializedName
import com.zoho.livechat.android.modules.core.domain.enums.CommunicationMode

/**
 * The app's channel settings as the server hands them at initialisation, kept as JSON in the
 * preferences (key "android_channel").
 */
data class Channel(
    @SerializedName("departments") val departments: List<Department>? = null,
    @SerializedName("call_configurations") val callConfigurations: CallConfigurations? = null,
    @SerializedName("chat") val chat: Chat? = null,
    @SerializedName("bots") val bots: List<Bot>? = null
) {
    data class Bot(
        @SerializedName("id") val id: String,
        @SerializedName("type") val type: String,
        @SerializedName("name") val name: String?
    )

    data class Department(
        @SerializedName("display_name") val displayName: String,
        @SerializedName("engaged") val isEngaged: Boolean?,
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("online") val isOnline: Boolean?,
        @SerializedName("operators") val operators: List<String>,
        @SerializedName("queue_size") val queueSize: Long?,
        @SerializedName("current_queue_size") val currentQueueSize: Long?,
        @SerializedName("communication_mode") val communicationMode: CommunicationMode?
    )

    data class CallConfigurations(
        @SerializedName("sdk_waiting_time") val sdkWaitingTime: Long? = null,
        @SerializedName("offline_response") val offlineResponse: String? = null
    )

    data class Chat(
        @SerializedName("waiting_time") val waitingTime: Long? = null,
        @SerializedName("offline_response") val offlineResponse: String? = null,
        @SerializedName("allow_multiple_chats") val allowMultipleChats: Boolean? = null
    )
}
