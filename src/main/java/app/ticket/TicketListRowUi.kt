/*
 * Display-ready values for one row of the ticket list.
 */
package app.ticket

data class TicketListRowUi(
    val id: Int,
    val code: String,
    val subject: String,
    val statusName: String,
    val dateText: String,
)
