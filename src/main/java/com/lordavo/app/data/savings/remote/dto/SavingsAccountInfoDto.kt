/*
 * Holds a savings account record for kotlinx.serialization; each property with @JsonNames also
 * accepts that alternative key on decode, so both camelCase and snake_case input map to the same
 * field.
 */
package com.lordavo.app.data.savings.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Keys are written in camelCase except percent_crypto, and id, userId, percentFiat and createdAt
 * have no default, so decoding fails when any is missing.
 */
@Serializable
data class SavingsAccountInfoDto(
    val id: Int,
    @JsonNames("user_id") val userId: Int,
    @JsonNames("percent_fiat") val percentFiat: Double,
    @SerialName("percent_crypto") @JsonNames("percentCrypto") val percentCrypto: Double? = null,
    @JsonNames("crypto_type") val cryptoType: String? = null,
    @JsonNames("metal_type") val metalType: String? = null,
    @JsonNames("reject_description") val rejectDescription: String? = null,
    val status: String? = null,
    @JsonNames("created_at") val createdAt: String,
    @JsonNames("default_rates") val defaultRates: List<SavingsDefaultRateDto> = emptyList(),
)
