/*
 * Decodes one currency rate; currencyId is required, while price and 24h change arrive as optional
 * strings.
 */
package com.lordavo.app.data.wallets.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CourseRateDto(
    @SerialName("currency_id") val currencyId: Int,
    val price: String? = null,
    @SerialName("change_percent_24h") val changePercent24h: String? = null
)
