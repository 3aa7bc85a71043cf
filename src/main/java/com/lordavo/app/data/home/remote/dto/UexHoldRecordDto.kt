/*
 * Holds one hold record decoded from JSON by kotlinx.serialization; snake_case keys map to
 * properties through SerialName, and amount and total_amount_usd decode through custom serializers
 * instead of the built-in String and Double ones.
 */
package com.lordavo.app.data.home.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serializers.FlexibleDoubleSerializer
import app.serializers.FlexibleHoldAmountStringSerializer

/**
 * Every property defaults to null, so an absent key decodes as null instead of failing; absent
 * currencies and items lists stay null, not empty.
 */
@Serializable
data class UexHoldRecordDto(
    @Serializable(with = FlexibleHoldAmountStringSerializer::class)
    val amount: String? = null,
    val id: Int? = null,
    @SerialName("transaction_id") val transactionId: Int? = null,
    @SerialName("currency_id") val currencyId: Int? = null,
    val type: Int? = null,
    @SerialName("type_name") val typeName: String? = null,
    @SerialName("deposit_at") val depositAt: String? = null,
    @SerialName("unlock_at") val unlockAt: String? = null,
    @SerialName("expired_at") val expiredAt: String? = null,
    @SerialName("hold_days") val holdDays: Int? = null,
    @SerialName("total_amount_usd") @Serializable(with = FlexibleDoubleSerializer::class) val totalAmountUsd: Double? = null,
    val currencies: List<UexHoldCurrencyDto>? = null,
    val items: List<UexHoldEntityDto>? = null,
)
