package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Dto per als mètodes de pagament.
 */
@Serializable
data class DepositPaymentMethodDto(
    val id: Int,
    val name: String,
    val alias: String? = null,
    @SerialName("icon_url") val iconUrl: String? = null,
    @SerialName("currency_ids") @JsonNames("currency_ids") val currencyIds: List<Int>? = null,
    val currencies: List<DepositPaymentMethodCurrencyDto>? = null,
)
