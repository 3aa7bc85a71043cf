/*
 * Holds one ticket's fields and attached files; adminId and lastReply may be null, and timestamps
 * stay raw strings.
 */
package app.holds.tickets

data class TicketDetail(
    val ticketId: Int,
    val adminId: Int?,
    val userId: Int,
    val ticketStatusId: Int,
    val subject: String,
    val message: String,
    val code: String,
    val priority: String,
    val lastReply: String?,
    val createdAtRaw: String,
    val updatedAtRaw: String,
    val files: List<TicketFile>
)
