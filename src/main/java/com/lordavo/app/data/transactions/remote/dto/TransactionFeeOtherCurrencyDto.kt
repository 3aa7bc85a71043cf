/*
 * Holds a fee in another currency; id is optional, amount stays text.
 */
package com.lordavo.app.data.transactions.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TransactionFeeOtherCurrencyDto(
    val id: Int? = null,
    val code: String,
    val amount: String
)
