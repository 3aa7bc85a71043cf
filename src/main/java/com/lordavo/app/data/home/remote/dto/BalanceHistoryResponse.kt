/*
 * Wraps balance points with a status and message; absent keys decode to empty, false or null.
 */
package com.lordavo.app.data.home.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class BalanceHistoryResponse(
    val data: List<BalanceHistoryPointDto> = emptyList(),
    val status: Boolean = false,
    val message: String? = null
)
