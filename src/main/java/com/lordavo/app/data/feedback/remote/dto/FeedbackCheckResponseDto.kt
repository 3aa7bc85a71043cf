/*
 * Serializable response body holding one boolean result for a feedback check.
 */
package com.lordavo.app.data.feedback.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackCheckResponseDto(val result: Boolean)
