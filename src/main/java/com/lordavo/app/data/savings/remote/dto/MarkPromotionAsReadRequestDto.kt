/*
 * Body whose type field defaults to "deposit" and, being Required, is always encoded and must be
 * present when decoding.
 */
package com.lordavo.app.data.savings.remote.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class MarkPromotionAsReadRequestDto(
    @Required val type: String = "deposit"
)
