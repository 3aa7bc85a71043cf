package com.lordavo.app.data.transactions.remote.dto

import kotlinx.serialization.Serializable

/**
 * Both fields are required: the payment method's integer code and its label.
 */
@Serializable
data class PaymentMethodDto(
    val type: Int,
    val label: String,
)
