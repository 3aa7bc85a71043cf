/*
 * Serializable entry holding a currency id, a currency code and an amount as text.
 */
package com.lordavo.app.data.selriro.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CryptoWithdrawalFeeCurrencyDto(
    val id: Int,
    val code: String,
    val amount: String
)
