package com.lordavo.app.data.orders.remote.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Stripe payload inside buy-order responses.
 *
 * Accepts both `session_id` and `sessionId` on input.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class BuyOrderStripeDto(
    @JsonNames("session_id", "sessionId")
    val sessionId: String? = null,
)
