/*
 * Holds one transaction's details as decoded from JSON by kotlinx.serialization, with snake_case
 * keys mapped onto Kotlin properties through SerialName. Money fields such as amount, totalFee and
 * total stay as strings, so no number parsing or rounding happens while decoding.
 */
package com.lordavo.app.data.transactions.remote.dto

import app.transactions.serializers.DetailFieldDtoSerializer
import app.transactions.serializers.TransactionItemMetadataDtoSerializer
import com.lordavo.app.data.currency.remote.dto.CurrencyDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Fields without a default (id, currencyId, uuid, transactionType, amount, totalFee, total,
 * status, createdAt, updatedAt, currency) must be present, or decoding throws. Every other field
 * falls back to null when its key is absent. When the Json instance accepts alternative names, a
 * payload key "hash" fills txHash, while encoding always writes "tx_hash".
 */
@Serializable
data class TransactionDetailsDto(
    val id: Int,
    @SerialName("end_user_id") val endUserId: Int? = null,
    @SerialName("currency_id") val currencyId: Int,
    @SerialName("payment_method") val paymentMethod: PaymentMethodDto? = null,
    @SerialName("merchant_id") val merchantId: Int? = null,
    @SerialName("reference_id") val referenceId: Int? = null,
    val uuid: String,
    @SerialName("transaction_type") val transactionType: TransactionTypeDto,
    val amount: String,
    @SerialName("total_fee") val totalFee: String,
    val total: String,
    val note: String? = null,
    val status: String,
    @SerialName("created_at") val createdAt: String,
    @SerialName("updated_at") val updatedAt: String,
    val currency: CurrencyDto,
    @SerialName("charge_percentage") val chargePercentage: String? = null,
    @SerialName("charge_fixed") val chargeFixed: String? = null,
    @SerialName("fee_other_currency") val feeOtherCurrency: List<TransactionFeeOtherCurrencyDto>? = null,
    val fees: List<TransactionFeeItemDto>? = null,
    @Serializable(with = DetailFieldDtoSerializer::class) val detail: DetailFieldDto? = null,
    @Serializable(with = TransactionItemMetadataDtoSerializer::class) val metadata: TransactionItemMetadataDto? = null,
    @JsonNames("from")
    @SerialName("from_address")
    val fromAddress: String? = null,
    @JsonNames("to")
    @SerialName("to_address")
    val toAddress: String? = null,
    @JsonNames("txid", "transaction_hash", "hash")
    @SerialName("tx_hash")
    val txHash: String? = null,
    val confirmations: Int? = null
)
