/*
 * Serializable model of a challenge-creation response, read from the snake_case keys challenge_id,
 * primary_methods and required_methods.
 */
package com.lordavo.app.data.twofa.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field has a default, so a missing key decodes as a null id or an empty method list instead
 * of failing.
 */
@Serializable
data class TwoFaChallengeCreateDataDto(
    @SerialName("challenge_id")
    val challengeId: String? = null,
    @SerialName("primary_methods")
    val primaryMethods: List<String> = emptyList(),
    @SerialName("required_methods")
    val requiredMethods: List<String> = emptyList(),
)
