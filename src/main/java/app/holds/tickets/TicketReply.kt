/*
 * Holds one ticket reply, with its attached files and raw timestamp strings.
 */
package app.holds.tickets

data class TicketReply(
    val replyId: Int,
    val adminId: Int?,
    val userId: Int,
    val ticketId: Int,
    val message: String,
    val userType: String,
    val createdAtRaw: String,
    val updatedAtRaw: String,
    val files: List<TicketFile>
)
