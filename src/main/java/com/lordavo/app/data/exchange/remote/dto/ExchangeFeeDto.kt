/*
 * One fee entry, with a numeric id, a code and an amount kept as text.
 */
package com.lordavo.app.data.exchange.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ExchangeFeeDto(
    val id: Int,
    val code: String,
    val amount: String,
)
