/*
 * The Gson-serialised body that acknowledges a started trigger, naming its bot, triggered id and
 * encrypted visitor info.
 */
package com.zoho.livechat.android.modules.triggers.data.remote.entities.payloads

import com.google.gson.annotations.SerializedName

data class TriggerAcknowledgePayload(
    @SerializedName("bot_id") val botId: String?,
    @SerializedName("triggered_id") val triggeredId: String?,
    @SerializedName("encrypted_visitor_info") val encryptedVisitorInfo: String?
)
