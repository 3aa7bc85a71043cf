/*
 * Decodes one default rate row from snake_case JSON; every field without a default is required,
 * while an absent currencyId or type becomes null.
 */
package com.lordavo.app.data.savings.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SavingsDefaultRateDto(
    val id: Int,
    @SerialName("saving_id") val savingId: Int,
    @SerialName("currency_id") val currencyId: Int? = null,
    val percent: Double,
    val type: String? = null,
    @SerialName("created_at") val createdAt: String,
    @SerialName("updated_at") val updatedAt: String
)
