/*
 * Decoded response data; confirmUrl defaults to null when its key is absent.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DepositConfirmUrlDataDto(
    @SerialName("confirm_url") val confirmUrl: String? = null,
)
