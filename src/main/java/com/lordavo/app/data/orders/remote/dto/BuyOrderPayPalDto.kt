package com.lordavo.app.data.orders.remote.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * PayPal payload inside buy-order responses.
 *
 * Accepts both `order_id` and `orderId` on input.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class BuyOrderPayPalDto(
    @JsonNames("order_id", "orderId")
    val orderId: String? = null,
)
