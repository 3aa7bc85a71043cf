/*
 * Fee and limit figures for fiat withdrawals; every field defaults to null, so a response missing
 * any key still decodes.
 */
package com.lordavo.app.data.withdrawal.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Amounts and fees arrive as strings, so callers parse them; fix_percentage_fee and
 * fixe_percentage_fee are distinct keys with their own properties.
 */
@Serializable
data class FiatWithdrawalLimitResponseDto(
    @SerialName("charge_percentage_fee") val chargePercentageFee: String? = null,
    @SerialName("fix_percentage_fee") val fixPercentageFee: String? = null,
    @SerialName("fixe_percentage_fee") val fixePercentageFee: String? = null,
    @SerialName("total_fee") val totalFee: String? = null,
    @SerialName("min_limit") val minLimit: String? = null,
    @SerialName("max_limit") val maxLimit: String? = null,
    @SerialName("fee_other_currency") val feeOtherCurrency: List<WithdrawalFeeCurrencyDto>? = null,
)
