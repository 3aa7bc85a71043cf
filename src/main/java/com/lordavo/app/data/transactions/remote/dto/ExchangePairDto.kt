/*
 * Decodes an exchange pair record that links a from and a to transaction id, mapping snake_case
 * JSON keys through SerialName.
 */
package com.lordavo.app.data.transactions.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from a payload still decode.
 */
@Serializable
data class ExchangePairDto(
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("to_transaction_id") val toTransactionId: Int? = null,
    @SerialName("currencies") val currencies: List<String>? = null,
    @SerialName("pair_id") val pairId: String? = null,
    @SerialName("exchange_type") val exchangeType: String? = null,
    @SerialName("from_transaction_id") val fromTransactionId: Int? = null,
)
