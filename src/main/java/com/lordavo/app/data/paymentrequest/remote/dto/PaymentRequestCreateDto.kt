/*
 * Request body with a currency id, an amount, an email, and an optional note, one-time password
 * and two-factor token.
 */
package com.lordavo.app.data.paymentrequest.remote.dto

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The note and token keys are always encoded, as "" and null by default; the one-time password has
 * no EncodeDefault, so a Json that skips defaults leaves it out when it is null.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class PaymentRequestCreateDto(
    @SerialName("currency_id") val currencyId: Int,
    @SerialName("amount") val amount: Double,
    @SerialName("email") val email: String,
    @EncodeDefault @SerialName("note") val note: String = "",
    @SerialName("one_time_password") val oneTimePassword: String? = null,
    @EncodeDefault @SerialName("two_factor_token") val twoFactorToken: String? = null,
)
