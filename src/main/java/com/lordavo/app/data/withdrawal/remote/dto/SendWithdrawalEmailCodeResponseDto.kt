/*
 * Holds the decoded reply to a request that sends a withdrawal email code.
 */
package com.lordavo.app.data.withdrawal.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the JSON still decode.
 */
@Serializable
data class SendWithdrawalEmailCodeResponseDto(
    @SerialName("is_sent")
    val isSent: Boolean? = null,
    @SerialName("is_code_required")
    val isCodeRequired: Boolean? = null,
    val message: String? = null,
)
