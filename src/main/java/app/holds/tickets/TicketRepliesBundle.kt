/*
 * Groups a page of replies with user display fields and admins.
 */
package app.holds.tickets

data class TicketRepliesBundle(
    val userFullName: String,
    val userAvatarUrl: String?,
    val admins: List<Any?>,
    val ticketReplies: TicketRepliesPage
)
