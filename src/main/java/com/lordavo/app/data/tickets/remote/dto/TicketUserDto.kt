/*
 * Describes a ticket user, with the name read from the full_name key. A missing picture key leaves
 * picture null.
 */
package com.lordavo.app.data.tickets.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketUserDto(
    val id: Int,
    @SerialName("full_name") val fullName: String,
    val picture: TicketUserPictureDto? = null,
)
