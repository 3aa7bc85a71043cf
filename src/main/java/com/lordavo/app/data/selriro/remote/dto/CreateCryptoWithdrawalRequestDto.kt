/*
 * Request body for creating a crypto withdrawal, with the same fields and keys as the limit-check
 * request.
 */
package com.lordavo.app.data.selriro.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The optional tag and fee flag default to null.
 */
@Serializable
data class CreateCryptoWithdrawalRequestDto(
    @SerialName("currency_id")
    val currencyId: Int,
    val amount: String,
    val recipient: String,
    @SerialName("destination_tag")
    val destinationTag: String? = null,
    @SerialName("fee_other_currency")
    val feeOtherCurrency: Boolean? = null
)
