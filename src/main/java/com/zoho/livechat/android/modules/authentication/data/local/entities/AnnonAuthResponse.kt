/*
 * Gson maps the JSON keys token and vwmsid onto these nullable fields, and @Keep stops shrinkers
 * from renaming them.
 */
package com.zoho.livechat.android.modules.authentication.data.local.entities

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class AnnonAuthResponse(
    @SerializedName("token")
    val token: String?,
    @SerializedName("vwmsid")
    val visitorWmsId: String?
)
