/*
 * Serializable currency record; every field is required when decoding.
 */
package com.lordavo.app.data.currency.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CurrencyDto(
    val name: String,
    val code: String,
    val symbol: String,
    val decimal: Int,
    val logo: String,
)
