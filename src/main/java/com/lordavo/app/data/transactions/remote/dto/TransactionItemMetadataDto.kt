/*
 * Metadata for one transaction item: an optional exchange pair and withdrawal, plus extra entries.
 */
package com.lordavo.app.data.transactions.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import app.transactions.serializers.TransactionMetadataEntryDto

@Serializable
data class TransactionItemMetadataDto(
    @SerialName("exchange_pair") val exchangePair: ExchangePairDto? = null,
    val withdrawal: WithdrawalDto? = null,
    @Transient val extraEntries: List<TransactionMetadataEntryDto> = emptyList()
)
