/*
 * Gson shape of the forms reply. The prefill type and each message's meta are left as raw JSON for
 * the mappers to interpret.
 */
package com.zoho.livechat.android.modules.brand.data.remote.entities

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * A pre-chat form as the server sends it.
 */
data class FormResponse(
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("fields_prefill_type") val fieldsPrefillType: JsonElement?,
    @SerializedName("form_type") val formType: String?,
    @SerializedName("messages") val messages: List<Message>?,
    @SerializedName("title") val title: String?
) {
    /**
     * One form message, with optional raw JSON meta and a message time.
     */
    data class Message(
        @SerializedName("display_name") val displayName: String?,
        @SerializedName("meta") val meta: JsonElement?,
        @SerializedName("text") val text: String?,
        @SerializedName("message_time") val messageTime: Long?
    )
}
