/*
 * Serializable request body for submitting feedback; description defaults to null, and the
 * two-argument constructor delegates to the primary one.
 */
package com.lordavo.app.data.feedback.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackRequestDto(
    val rating: Int,
    val type: Int,
    val description: String? = null,
) {
    /** Создаёт запрос с `type` = 2. */
    constructor(rating: Int, description: String?) : this(rating, 2, description)
}
