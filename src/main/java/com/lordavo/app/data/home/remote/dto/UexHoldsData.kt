/*
 * Wraps a list of hold records with aggregate totals and a count, decoded from JSON by
 * kotlinx.serialization.
 */
package com.lordavo.app.data.home.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serializers.FlexibleDoubleSerializer
import app.serializers.FlexibleHoldAmountStringSerializer

/**
 * total_amount and total_uex_amount use the same custom string serializer as a record's amount;
 * count is read as sent, not computed from holds.
 */
@Serializable
data class UexHoldsData(
    val holds: List<UexHoldRecordDto>? = null,
    @SerialName("total_amount") @Serializable(with = FlexibleHoldAmountStringSerializer::class) val totalAmount: String? = null,
    @SerialName("total_amount_usd") @Serializable(with = FlexibleDoubleSerializer::class) val totalAmountUsd: Double? = null,
    @SerialName("total_uex_amount") @Serializable(with = FlexibleHoldAmountStringSerializer::class) val totalUexAmount: String? = null,
    val count: Int? = null,
)
