/*
 * Request body pairing an email with an untyped JSON passkey assertion.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class PasskeyLoginRequestDto(
    val email: String,
    val assertion: JsonElement,
)
