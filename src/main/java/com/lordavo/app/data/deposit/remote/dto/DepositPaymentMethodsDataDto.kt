package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.Serializable

/**
 * Dto per a la resposta agrupada.
 */
@Serializable
data class DepositPaymentMethodsDataDto(
    val paymentMethods: Map<String, DepositPaymentMethodDto>? = null,
    val preference: String? = null,
)
