/*
 * Decoded result of creating an exchange; convert and both currency details are required, so
 * decoding fails when one is absent, while the other fields fall back to null.
 */
package com.lordavo.app.data.exchange.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateExchangeResponseDto(
    val convert: String,
    @SerialName("currency_from")
    val currencyFrom: ExchangeCurrencyDetailDto,
    @SerialName("currency_to")
    val currencyTo: ExchangeCurrencyDetailDto,
    @SerialName("new_balance")
    val newBalance: String? = null,
    val id: Int? = null,
    @SerialName("transaction_id")
    val transactionId: Int? = null,
    @SerialName("pdf_url")
    val pdfUrl: String? = null,
    val transaction: CreateExchangeTransactionDto? = null,
)
