/*
 * Holds one payment method decoded from JSON; every field defaults to null, so absent keys still
 * decode.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DepositFeesLimitPaymentMethodDto(
    val id: Int? = null,
    val name: String? = null,
    val alias: String? = null,
    @SerialName("icon_url") val iconUrl: String? = null
)
