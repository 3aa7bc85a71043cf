/*
 * Serializable payload holding a session, a challenge id and a code; challengeId uses the JSON key
 * challenge_id.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthLoginCompleteRequestDto(
    val session: String,
    @SerialName("challenge_id") val challengeId: String,
    val code: String
)
