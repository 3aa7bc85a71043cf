/*
 * Serializable request body pairing a challenge_id with a list of verification items.
 */
package com.lordavo.app.data.twofa.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so both keys are required when decoding.
 */
@Serializable
data class TwoFaChallengeVerifyRequestDto(
    @SerialName("challenge_id")
    val challengeId: String,
    val verifications: List<TwoFaVerificationItemDto>,
)
