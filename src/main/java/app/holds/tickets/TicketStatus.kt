/*
 * Holds one ticket status's id, name, color and default flag.
 */
package app.holds.tickets

data class TicketStatus(
    val id: Int,
    val name: String,
    val color: String,
    val isDefault: Boolean,
)
