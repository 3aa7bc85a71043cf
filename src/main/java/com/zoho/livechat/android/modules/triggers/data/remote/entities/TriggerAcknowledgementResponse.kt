/*
 * The Gson-read reply to a trigger acknowledgement, carrying the triggered id.
 */
package com.zoho.livechat.android.modules.triggers.data.remote.entities

import com.google.gson.annotations.SerializedName

data class TriggerAcknowledgementResponse(
    @SerializedName("triggered_id") val triggeredId: String?
)
