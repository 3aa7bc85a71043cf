/*
 * Holds one balance value with its timestamp; BalanceHistoryPointSerializer, not generated code,
 * handles its encoding and decoding.
 */
package com.lordavo.app.data.home.remote.dto

import kotlinx.serialization.Serializable
import app.serializers.BalanceHistoryPointSerializer

@Serializable(with = BalanceHistoryPointSerializer::class)
data class BalanceHistoryPointDto(
    val value: Double,
    val timestamp: Long
)
