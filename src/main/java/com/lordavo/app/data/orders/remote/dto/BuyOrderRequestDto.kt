package com.lordavo.app.data.orders.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Request body for creating a buy order.
 *
 * [quoteId] and [paymentMethod] are required; [successUrl] / [failureUrl]
 * are optional and left out of the payload when null.
 */
@Serializable
data class BuyOrderRequestDto(
    @SerialName("quote_id")
    val quoteId: String,
    @SerialName("payment_method")
    val paymentMethod: Int,
    @SerialName("success_url")
    val successUrl: String? = null,
    @SerialName("failure_url")
    val failureUrl: String? = null,
)
