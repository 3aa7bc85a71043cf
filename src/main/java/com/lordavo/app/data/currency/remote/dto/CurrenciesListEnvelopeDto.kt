package com.lordavo.app.data.currency.remote.dto

import kotlinx.serialization.Serializable

/** `{ "data": [ ... ], "status": true }` */
@Serializable
data class CurrenciesListEnvelopeDto(
    val data: List<CurrencyDetailDto>,
    val status: Boolean? = null,
)
