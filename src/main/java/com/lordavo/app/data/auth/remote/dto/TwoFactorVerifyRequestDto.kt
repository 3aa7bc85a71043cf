/*
 * Request body for verifying a two-factor code; assertion defaults to an empty JSON object when no
 * value is given.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class TwoFactorVerifyRequestDto(
    val method: String,
    val code: String,
    val assertion: JsonObject = JsonObject(emptyMap())
)
