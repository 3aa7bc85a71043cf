/*
 * Response carrying a two-factor secret. Every field is optional and null by default. JsonNames
 * also accepts camelCase keys alongside the snake_case SerialName keys.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class TwoFactorSecretResponseDto(
    val secret: String? = null,
    @SerialName("qr_code")
    @JsonNames("qrCode")
    val qrCode: String? = null,
    @SerialName("otpauth_url")
    @JsonNames("otpauthUrl")
    val otpauthUrl: String? = null
)
