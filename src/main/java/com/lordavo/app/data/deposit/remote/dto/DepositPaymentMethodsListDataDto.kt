/*
 * Holds the decoded list of deposit payment methods. A missing key leaves it null.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * JsonNames is experimental, so the opt-in is needed. Decoding accepts either payment_methods or
 * paymentMethods.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class DepositPaymentMethodsListDataDto(
    @JsonNames("payment_methods") val paymentMethods: List<DepositPaymentMethodDto>? = null,
)
