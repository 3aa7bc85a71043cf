/*
 * Decodes one payment method entry of a withdrawal setting, with its optional nested account
 * details.
 */
package com.lordavo.app.data.withdrawal.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * paymentMethodId and label have no defaults, so decoding fails if either key is missing.
 */
@Serializable
data class WithdrawalSettingPaymentMethodDataDto(
    @SerialName("payment_method_id") val paymentMethodId: Int,
    val label: String,
    val img: String? = null,
    val data: WithdrawalSettingMetadataDto? = null
)
