/*
 * Decodes a JSON object with id, transaction_id and pdf_url; each defaults to null, so absent keys
 * still decode.
 */
package com.lordavo.app.data.exchange.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateExchangeTransactionDto(
    val id: Int? = null,
    @SerialName("transaction_id") val transactionId: Int? = null,
    @SerialName("pdf_url") val pdfUrl: String? = null,
)
