/*
 * Decodes promotion status flags from snake_case JSON.
 */
package com.lordavo.app.data.savings.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The four Boolean flags have no defaults, so a missing one fails decoding; customSaving and type
 * fall back to null.
 */
@Serializable
data class SavingsPromotionStatusDto(
    @SerialName("has_deposit") val hasDeposit: Boolean,
    @SerialName("has_saving") val hasSaving: Boolean,
    @SerialName("custom_saving") val customSaving: SavingsConfigDto? = null,
    @SerialName("is_read") val isRead: Boolean,
    @SerialName("should_show") val shouldShow: Boolean,
    val type: String? = null
)
