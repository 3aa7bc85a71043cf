/*
 * Serializable request body with a currency id, a withdrawals setting id, an amount and a fee
 * flag, each written under its snake_case JSON key.
 */
package com.lordavo.app.data.withdrawal.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The amount is a String, so kotlinx serialization writes it as a JSON string in exactly the text
 * given, not as a number.
 */
@Serializable
data class CheckFiatWithdrawalLimitRequestDto(
    @SerialName("currency_id") val currencyId: Int,
    @SerialName("withdrawals_setting_id") val withdrawalsSettingId: Int,
    @SerialName("amount") val amount: String,
    @SerialName("fee_other_currency") val feeOtherCurrency: Boolean,
)
