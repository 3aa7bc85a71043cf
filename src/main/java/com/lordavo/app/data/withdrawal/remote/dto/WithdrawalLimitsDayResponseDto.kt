package com.lordavo.app.data.withdrawal.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Límite diario del usuario: solo el **residue**, lo que le queda del cupo
 * diario. Llega como string y puede venir `null`.
 */
@Serializable
data class WithdrawalLimitsDayResponseDto(
    @SerialName("residue") val residue: String? = null,
)
