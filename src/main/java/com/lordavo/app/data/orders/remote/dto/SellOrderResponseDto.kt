package com.lordavo.app.data.orders.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serializers2.FlexibleOrderAmountSerializer

// amount and convert are read through the app's own string serializer.
@Serializable
data class SellOrderResponseDto(
    @Serializable(with = FlexibleOrderAmountSerializer::class)
    @SerialName("amount") val amount: String? = null,
    @Serializable(with = FlexibleOrderAmountSerializer::class)
    @SerialName("convert") val convert: String? = null,
    @SerialName("sell_transaction_id") val sellTransactionId: Int? = null,
    @SerialName("withdrawal_transaction_id") val withdrawalTransactionId: Int? = null,
)
