/*
 * Describes one withdrawal payment method decoded from JSON, with its available transfer types.
 */
package com.lordavo.app.data.withdrawal.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and label are required; img and transfer_types decode to null when absent.
 */
@Serializable
data class WithdrawalPaymentMethodDto(
    val id: Int,
    val label: String,
    val img: String? = null,
    @SerialName("transfer_types") val transferTypes: List<WithdrawalTransferTypeDto>? = null,
)
