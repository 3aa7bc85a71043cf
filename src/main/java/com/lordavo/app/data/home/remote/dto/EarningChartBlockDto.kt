/*
 * Holds one decoded chart block, pairing its history and forecast point lists; every field may be
 * absent and then null.
 */
package com.lordavo.app.data.home.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class EarningChartBlockDto(
    val block: String? = null,
    val history: List<EarningChartHistoryPointDto>? = null,
    val forecast: List<EarningChartForecastPointDto>? = null,
)
