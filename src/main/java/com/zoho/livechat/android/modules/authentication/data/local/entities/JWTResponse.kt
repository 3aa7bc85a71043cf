/*
 * Gson fills this from a JWT authentication reply: an access token, two expiry numbers and a
 * nested visitor object. Every field is nullable, so a missing key yields null.
 */
package com.zoho.livechat.android.modules.authentication.data.local.entities

import com.google.gson.annotations.SerializedName

data class JWTResponse(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("expiry")
    val accessTokenExpiry: Long?,
    @SerializedName("jwt_expiry")
    val refreshTokenExpiry: Long?,
    @SerializedName("visitor")
    val visitor: Visitor?
) {
    /**
     * The nested visitor object supplies these identity fields. Callers must handle each of them
     * being null.
     */
    data class Visitor(
        @SerializedName("id")
        val id: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("email")
        val email: String?,
        @SerializedName("phone")
        val phone: String?
    )
}
