/*
 * Request body that sends the chosen currency id under the key currency_id.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DepositPaymentMethodsRequestDto(
    @SerialName("currency_id") val currencyId: Int,
)
