/*
 * Serializable request body naming an action, with an optional JSON object of context that
 * defaults to empty.
 */
package com.lordavo.app.data.twofa.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class TwoFaChallengeCreateRequestDto(
    val action: String,
    val context: JsonObject = JsonObject(emptyMap()),
)
