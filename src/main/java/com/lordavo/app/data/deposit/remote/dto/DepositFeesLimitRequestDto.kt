/*
 * Forms the JSON body of a fees-limit request. Currency id, payment method id and amount are
 * always written, and the amount travels as a string rather than a number.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The opt-in is needed because EncodeDefault is an experimental kotlinx.serialization API. With
 * NEVER, a non-null value such as false is still written.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class DepositFeesLimitRequestDto(
    @SerialName("currency_id") val currencyId: Int,
    @SerialName("payment_method_id") val paymentMethodId: Int,
    val amount: String,
    // Optional fields are left out of the request when they are null
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    @SerialName("fee_other_currency") val feeOtherCurrency: Boolean? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    @SerialName("wire_transfer_type") val wireTransferType: String? = null
)
