package com.lordavo.app.data.wallets.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Request body carrying the currency id for the selected coin. */
@Serializable
data class WalletAboutRequestDto(
    @SerialName("currency_id")
    val currencyId: Int
)
