/*
 * Holds a user picture's name. A missing path key defaults path to null.
 */
package com.lordavo.app.data.tickets.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TicketUserPictureDto(
    val name: String,
    val path: String? = null,
)
