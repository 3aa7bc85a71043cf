/*
 * Decodes one currency entry; id and code have no defaults, so JSON lacking either fails.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DepositInitCurrencyDto(
    val id: Int,
    val code: String,
    val type: String? = null,
    @SerialName("icon_url") val iconUrl: String? = null
)
