/*
 * Serializable feedback record read from the server; the JSON keys user_id, created_at and
 * updated_at map onto camelCase properties.
 */
package com.lordavo.app.data.feedback.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, id, rating and type must be present, while the nullable fields fall back to null
 * if their keys are absent.
 */
@Serializable
data class FeedbackResponseDto(
    val id: Int,
    val rating: Int,
    val type: Int,
    @SerialName("user_id") val userId: Int? = null,
    val description: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
)
