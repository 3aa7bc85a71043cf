/*
 * A conversion request with integer source and target ids, the amount as text, and an optional
 * fee_other_currency flag.
 */
package com.lordavo.app.data.exchange.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExchangeRateRequestDto(
    val from: Int,
    val to: Int,
    val amount: String,
    @SerialName("fee_other_currency") val feeOtherCurrency: Boolean? = null,
)
