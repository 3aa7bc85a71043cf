/*
 * Holds a decoded token response; only the access token is required, while the refresh token and
 * user id default to null when missing.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * JsonNames is experimental, hence the opt-in; its aliases apply only when decoding, and encoding
 * writes the SerialName keys.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class RefreshTokenDto(
    @SerialName("access_token")
    @JsonNames("token", "access", "jwt")
    val accessToken: String,
    @SerialName("refresh_token")
    @JsonNames("refreshToken")
    val refreshToken: String? = null,
    @SerialName("user_id")
    val userId: String? = null,
)
