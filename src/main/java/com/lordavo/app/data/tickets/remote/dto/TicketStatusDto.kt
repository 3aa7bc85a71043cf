/*
 * Describes a ticket status. The id, name and color keys are required, while a missing is_default
 * becomes 0.
 */
package com.lordavo.app.data.tickets.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketStatusDto(
    val id: Int,
    val name: String,
    val color: String,
    @SerialName("is_default") val isDefault: Int = 0,
)
