/*
 * Holds one decoded balance entry; decoding fails without "currency_id", while every other field
 * defaults to null and amounts stay strings.
 */
package com.lordavo.app.data.home.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BalanceItemDto(
    val id: Int? = null,
    @SerialName("currency_id") val currencyId: Int,
    val balance: String? = null,
    val balanceUsd: String? = null,
    val sort: Int? = null,
    val address: String? = null,
    val hash: String? = null,
)
