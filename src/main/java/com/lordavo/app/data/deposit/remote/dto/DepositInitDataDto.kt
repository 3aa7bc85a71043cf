/*
 * JSON keys match the camelCase property names exactly; either field decodes as null when absent.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DepositInitDataDto(
    val defaultWallet: Int? = null,
    val activeCurrencyList: List<DepositInitCurrencyDto>? = null
)
