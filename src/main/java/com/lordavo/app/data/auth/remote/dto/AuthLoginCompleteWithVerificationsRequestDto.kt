/*
 * Serializable payload pairing a session and a challenge id (JSON key challenge_id) with a list of
 * verification items.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthLoginCompleteWithVerificationsRequestDto(
    val session: String,
    @SerialName("challenge_id") val challengeId: String,
    val verifications: List<AuthLoginVerificationItemDto>
)
