/*
 * Holds the data of one authentication step response: session, challenge, access and refresh
 * tokens, user id, two-factor flags and method lists, each nullable or defaulted so absent keys
 * decode without error.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Each JsonNames entry adds alternate keys beside the serial name, so "jwt", "token" or "access"
 * all fill accessToken; missing method lists become empty lists rather than null.
 */
@Serializable
data class AuthAuthStepDataDto(
    @JsonNames("session_token", "sessionToken") val session: String? = null,
    @SerialName("challenge_id") @JsonNames("challenge", "challengeId") val challengeId: String? = null,
    @SerialName("access_token") @JsonNames("token", "access", "jwt") val accessToken: String? = null,
    @SerialName("refresh_token") @JsonNames("refreshToken") val refreshToken: String? = null,
    @SerialName("user_id") val userId: String? = null,
    @JsonNames(
        "two_factor_enabled",
        "twoFaEnabled",
        "is_two_factor_enabled",
        "isTwoFactorEnabled",
    ) val twoFactorEnabled: Boolean? = null,
    @JsonNames("two_factor_required", "is_two_factor_required", "isTwoFactorRequired")
    val twoFactorRequired: Boolean? = null,
    @SerialName("primary_methods") @JsonNames("primaryMethods") val primaryMethods: List<String> = emptyList(),
    @SerialName("required_methods") @JsonNames("requiredMethods") val requiredMethods: List<String> = emptyList(),
)
