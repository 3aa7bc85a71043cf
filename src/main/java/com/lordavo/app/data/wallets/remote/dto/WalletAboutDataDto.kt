/*
 * Decodes wallet descriptive data from JSON; every field, including the nested stats object, is
 * optional and defaults to null when absent.
 */
package com.lordavo.app.data.wallets.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WalletAboutDataDto(
    val text: String? = null,
    val symbol: String? = null,
    @SerialName("contract_security") val contractSecurity: String? = null,
    @SerialName("honeypot_risk") val honeypotRisk: String? = null,
    val stats: WalletAboutStatsDto? = null
)
