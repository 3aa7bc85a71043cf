/*
 * Models the registration reply: a required status flag, a success message defaulting to empty,
 * and nullable tokens.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Only status must be present; the refresh token also decodes from the alternate key refreshToken.
 */
@Serializable
data class RegistrationResponseRecordsDto(
    @SerialName("status") val status: Boolean,
    @SerialName("success") val success: String = "",
    @SerialName("token") val token: String? = null,
    @SerialName("refresh_token") @JsonNames("refreshToken") val refreshToken: String? = null
)
