/*
 * Request body with a transaction id and an optional two-factor token, sent under snake_case JSON
 * keys.
 */
package com.lordavo.app.data.paymentrequest.remote.dto

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EncodeDefault keeps the token key in the output even when it is null.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class PaymentRequestActionDto(
    @SerialName("transaction_id") val transactionId: Int,
    @EncodeDefault @SerialName("two_factor_token") val twoFactorToken: String? = null,
)
