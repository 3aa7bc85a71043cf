package com.zoho.livechat.android.modules.triggers.data.remote.entities

import com.google.gson.annotations.SerializedName

/**
 * The triggers the server holds for a visitor.
 */
data class VTSTriggerResponse(
    @SerializedName("triggers") val triggers: List<TriggerResponse>?
)
