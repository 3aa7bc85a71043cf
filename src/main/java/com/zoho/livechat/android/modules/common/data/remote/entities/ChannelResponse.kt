package com.zoho.livechat.android.modules.common.data.remote.entities

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The app's channel as the server hands it at initialisation.
 */
data class ChannelResponse(
    @SerializedName("screen_name") val screenName: String?,
    @SerializedName("app_id") val appId: String?,
    @SerializedName("android_channel") val androidChannel: JsonObject?
)
