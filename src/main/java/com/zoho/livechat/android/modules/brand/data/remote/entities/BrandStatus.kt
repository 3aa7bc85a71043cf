/*
 * Presence of the brand as the status endpoint returns it: one optional component each for chat
 * and call, each with its departments.
 */
package com.zoho.livechat.android.modules.brand.data.remote.entities

import com.google.gson.annotations.SerializedName

/**
 * The brand's presence for each component asked for.
 */
data class BrandStatus(
    @SerializedName("chat") val chat: Component?,
    @SerializedName("call") val call: Component?
) {
    data class Component(
        @SerializedName("status") val status: String?,
        @SerializedName("departments") val departments: List<Department>?
    ) {
        /**
         * Only the exact string "online" counts, so null, "Online" or any other value is false.
         */
        val isOnline: Boolean
            get() = status == "online"

        /**
         * One department's name, display name, engaged and online flags, and the ids of its
         * operators, all optional.
         */
        data class Department(
            @SerializedName("display_name") val displayName: String?,
            @SerializedName("engaged") val engaged: Boolean?,
            @SerializedName("id") val id: String?,
            @SerializedName("name") val name: String?,
            @SerializedName("online") val online: Boolean?,
            @SerializedName("operators") val operators: List<String>?
        )
    }
}
