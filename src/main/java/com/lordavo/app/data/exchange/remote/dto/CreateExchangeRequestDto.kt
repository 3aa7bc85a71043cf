/*
 * Request body for creating an exchange of a string amount between the from and to values, with an
 * optional fee flag and verification codes.
 */
package com.lordavo.app.data.exchange.remote.dto

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class CreateExchangeRequestDto(
    val from: Int,
    val to: Int,
    val amount: String,
    @SerialName("fee_other_currency")
    val feeOtherCurrency: Boolean? = null,
    // Always sent, even when left at the default
    @EncodeDefault
    @SerialName("one_time_password")
    val oneTimePassword: String? = null,
    @EncodeDefault
    @SerialName("two_factor_token")
    val twoFactorToken: String? = "",
)
