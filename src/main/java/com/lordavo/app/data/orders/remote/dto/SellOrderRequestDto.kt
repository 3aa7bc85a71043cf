/*
 * Serializes the sell order body, which references a quote id and a withdrawal setting id.
 */
package com.lordavo.app.data.orders.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When not set, fee_other_currency defaults to false and otp to null.
 */
@Serializable
data class SellOrderRequestDto(
    @SerialName("quote_id") val quoteId: String,
    @SerialName("withdrawals_setting_id") val withdrawalsSettingId: Int,
    @SerialName("fee_other_currency") val feeOtherCurrency: Boolean = false,
    @SerialName("otp") val otp: String? = null,
)
