/*
 * Decodes a quote reply whose rate, converted amount and commission stay strings.
 */
package com.lordavo.app.data.orders.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing ttl_seconds decodes as 13, and a missing rate_without_commission becomes null.
 */
@Serializable
data class OrderQuoteResponseDto(
    @SerialName("quote_id") val quoteId: String,
    @SerialName("rate") val rate: String,
    @SerialName("rate_without_commission") val rateWithoutCommission: String? = null,
    @SerialName("convert") val convert: String,
    @SerialName("commission") val commission: String,
    @SerialName("ttl_seconds") val ttlSeconds: Int = 13,
)
