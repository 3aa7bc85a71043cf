/*
 * Serializable item holding a method name, a code string and an arbitrary JSON assertion object.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class AuthLoginVerificationItemDto(
    val method: String,
    val code: String,
    val assertion: JsonObject
)
