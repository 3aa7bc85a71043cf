/*
 * Decodes one currency entry: id, name, code, symbol, decimal and logo must be present or decoding
 * fails, while every other field stays null when its key is absent.
 */
package com.lordavo.app.data.currency.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys is_base and has_destination_tag are mapped to these camelCase properties.
 */
@Serializable
data class CurrencyDetailDto(
    val id: Int,
    val name: String,
    val code: String,
    val symbol: String,
    val decimal: Int,
    val logo: String,
    val type: String? = null,
    @SerialName("is_base") val isBase: Boolean? = null,
    val network: String? = null,
    val chain: ChainDto? = null,
    @SerialName("has_destination_tag") val hasDestinationTag: Boolean? = null,
)
