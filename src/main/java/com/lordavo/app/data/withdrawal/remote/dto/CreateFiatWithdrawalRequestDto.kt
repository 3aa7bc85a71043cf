/*
 * Has the same four fields and JSON keys as CheckFiatWithdrawalLimitRequestDto, so one set of
 * values can fill both bodies.
 */
package com.lordavo.app.data.withdrawal.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * feeOtherCurrency is written as a JSON boolean, and the amount as a JSON string.
 */
@Serializable
data class CreateFiatWithdrawalRequestDto(
    @SerialName("currency_id") val currencyId: Int,
    @SerialName("withdrawals_setting_id") val withdrawalsSettingId: Int,
    @SerialName("amount") val amount: String,
    @SerialName("fee_other_currency") val feeOtherCurrency: Boolean,
)
