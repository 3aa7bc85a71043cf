/*
 * Decodes a login response whose field names vary, accepting several alternative JSON keys for the
 * same value.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Only accessToken lacks a default, so decoding fails without access_token, token, access or jwt;
 * other absent fields become null.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class LoginResponseDto(
    @JsonNames("token", "access", "jwt")
    @SerialName("access_token")
    val accessToken: String,
    @JsonNames("refreshToken")
    @SerialName("refresh_token")
    val refreshToken: String? = null,
    @SerialName("user_id")
    val userId: String? = null,
    @JsonNames("two_factor_enabled", "twoFaEnabled", "is_two_factor_enabled", "isTwoFactorEnabled")
    val twoFactorEnabled: Boolean? = null,
    @JsonNames("two_factor_required", "is_two_factor_required", "isTwoFactorRequired")
    val twoFactorRequired: Boolean? = null,
)
