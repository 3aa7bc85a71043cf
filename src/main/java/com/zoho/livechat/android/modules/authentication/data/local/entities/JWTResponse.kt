package com.zoho.livechat.android.modules.authentication.data.local.entities

import P8.b_2

/**
 * Every field may be null, including both expiry values and the nested visitor.
 */
data class JWTResponse(
    @b_2("access_token")
    val accessToken: String?,
    @b_2("expiry")
    val accessTokenExpiry: Long?,
    @b_2("jwt_expiry")
    val refreshTokenExpiry: Long?,
    @b_2("visitor")
    val visitor: Visitor?
) {
    data class Visitor(
        @b_2("id")
        val id: String?,
        @b_2("name")
        val name: String?,
        @b_2("email")
        val email: String?,
        @b_2("phone")
        val phone: String?
    )
}
