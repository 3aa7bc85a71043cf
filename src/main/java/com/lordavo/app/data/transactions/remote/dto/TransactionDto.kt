/*
 * Describes one transaction as decoded from JSON by kotlinx.serialization, with nested currency,
 * type, payment-method, user and metadata objects. SerialName maps snake_case keys onto the Kotlin
 * property names. Properties with a null default may be absent from the input; the rest are
 * required, so decoding fails if one is missing.
 */
package com.lordavo.app.data.transactions.remote.dto

import com.lordavo.app.data.currency.remote.dto.CurrencyDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Money fields such as amount, the two charges, total and totalFee are held as strings, not
 * numbers.
 */
@Serializable
data class TransactionDto(
    @SerialName("id") val transactionId: Int,
    @SerialName("end_user_id") val endUserId: Int? = null,
    @SerialName("user_end") val userEnd: TransactionUserEndDto? = null,
    @SerialName("payment_method") val paymentMethod: PaymentMethodDto? = null,
    @SerialName("merchant_id") val merchantId: Int? = null,
    val uuid: String,
    @SerialName("transaction_type") val transactionType: TransactionTypeDto,
    val amount: String,
    @SerialName("charge_percentage") val chargePercentage: String,
    @SerialName("charge_fixed") val chargeFixed: String,
    val total: String,
    @SerialName("total_fee") val totalFee: String? = null,
    val status: String,
    @SerialName("created_at") val createdAt: String,
    @SerialName("updated_at") val updatedAt: String,
    val currency: CurrencyDto,
    val confirmations: Int? = null,
    @SerialName("reference_id") val referenceId: Int? = null,
    val note: String? = null,
    val metadata: TransactionItemMetadataDto? = null,
)
