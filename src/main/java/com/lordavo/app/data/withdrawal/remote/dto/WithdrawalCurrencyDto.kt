package com.lordavo.app.data.withdrawal.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Moneda elegible según el backend.
 *
 *  - [decimal] es el `decimal` del backend: precisión del monto (2 si no viene).
 *  - [isBase] marca la moneda base.
 *  - [network] es la red en forma plana; [chain] trae el detalle.
 *  - [hasDestinationTag] indica si la cadena usa destination tag.
 */
@Serializable
data class WithdrawalCurrencyDto(
    @SerialName("id") val id: Int,
    @SerialName("code") val code: String,
    @SerialName("name") val name: String? = null,
    @SerialName("symbol") val symbol: String? = null,
    @SerialName("decimal") val decimal: Int = 2,
    @SerialName("logo") val logo: String = "",
    @SerialName("type") val type: String? = null,
    @SerialName("is_base") val isBase: Boolean? = null,
    @SerialName("network") val network: String = "",
    @SerialName("chain") val chain: WithdrawalCurrencyChainDto? = null,
    @SerialName("has_destination_tag") val hasDestinationTag: Boolean? = null,
)
