package com.lordavo.app.data.home.remote.dto

import kotlinx.serialization.Serializable

/** Earning chart — range + {@code blocks[]} with per-block history / forecast. */
@Serializable
data class EarningChartDto(
    val range: String? = null,
    val period: String? = null,
    val blocks: List<EarningChartBlockDto>? = null,
)
