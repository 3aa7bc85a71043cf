/*
 * Serializable payload that holds an optional withdrawal amount as text.
 */
package com.lordavo.app.data.selriro.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreateCryptoWithdrawalDataDto(
    val amount: String? = null
)
