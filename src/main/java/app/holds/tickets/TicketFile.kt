/*
 * Describes one attached file, linked through nullable ids to a ticket or a reply.
 */
package app.holds.tickets

data class TicketFile(
    val id: Int,
    val ticketId: Int?,
    val ticketReplyId: Int?,
    val filename: String,
    val originalName: String?,
    val filePath: String?,
    val createdAtRaw: String?,
    val updatedAtRaw: String?
)
