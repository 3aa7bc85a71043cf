/*
 * Serializable request body holding only a payment method id, sent under the key
 * payment_method_id.
 */
package com.lordavo.app.data.withdrawal.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AllowedWithdrawalCurrenciesRequestDto(
    @SerialName("payment_method_id") val paymentMethodId: Int,
)
