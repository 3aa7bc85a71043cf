/*
 * Carries the result of a withdrawal check: amounts and total fee as strings, plus fees in other
 * currencies and limit metadata.
 */
package com.lordavo.app.data.selriro.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so absent keys still decode.
 */
@Serializable
data class CheckCryptoWithdrawalLimitDataDto(
    @SerialName("amount")
    val amount: String? = null,
    @SerialName("gross_amount")
    val grossAmount: String? = null,
    @SerialName("total_fee")
    val totalFee: String? = null,
    @SerialName("fee_other_currency")
    val feeOtherCurrency: List<CryptoWithdrawalFeeCurrencyDto>? = null,
    @SerialName("metadata")
    val metadata: CheckCryptoWithdrawalLimitMetadataDto? = null,
)
