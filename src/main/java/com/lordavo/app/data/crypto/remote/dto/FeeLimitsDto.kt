/*
 * Holds one decoded fee-and-limit record tied to a currency, transaction type and payment method,
 * mapping snake_case JSON keys onto fields.
 */
package com.lordavo.app.data.crypto.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so absent keys still decode; charges and limits
 * arrive as strings, not numbers.
 */
@Serializable
data class FeeLimitsDto(
    val id: Int? = null,
    @SerialName("currency_id")
    val currencyId: Int? = null,
    @SerialName("transaction_type_id")
    val transactionTypeId: Int? = null,
    @SerialName("payment_method_id")
    val paymentMethodId: Int? = null,
    @SerialName("charge_percentage")
    val chargePercentage: String? = null,
    @SerialName("charge_fixed")
    val chargeFixed: String? = null,
    @SerialName("min_limit")
    val minLimit: String? = null,
    @SerialName("max_limit")
    val maxLimit: String? = null,
    val status: Boolean? = null
)
