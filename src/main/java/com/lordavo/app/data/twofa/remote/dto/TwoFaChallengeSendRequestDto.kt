/*
 * Serializable request body that names a challenge by its snake_case challenge_id key and picks a
 * delivery method.
 */
package com.lordavo.app.data.twofa.remote.dto

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TwoFaChallengeSendRequestDto(
    @SerialName("challenge_id")
    val challengeId: String,
    @Required
    val method: String = "email",
)
