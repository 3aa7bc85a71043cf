/*
 * Serializable pair of strings, value and label, for one transfer type.
 */
package com.lordavo.app.data.withdrawal.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawalTransferTypeDto(
    val value: String,
    val label: String,
)
