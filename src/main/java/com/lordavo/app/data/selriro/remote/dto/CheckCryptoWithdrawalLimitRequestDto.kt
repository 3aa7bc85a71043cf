/*
 * Request body for checking a crypto withdrawal against its limit, with snake_case keys for the
 * currency id, tag and fee flag.
 */
package com.lordavo.app.data.selriro.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The destination tag and the fee flag default to null when they are omitted.
 */
@Serializable
data class CheckCryptoWithdrawalLimitRequestDto(
    @SerialName("currency_id")
    val currencyId: Int,
    val amount: String,
    val recipient: String,
    @SerialName("destination_tag")
    val destinationTag: String? = null,
    @SerialName("fee_other_currency")
    val feeOtherCurrency: Boolean? = null
)
