package app.ticket

import app.holds.tickets.TicketDetail
import app.holds.tickets.TicketStatus
import app.toast.UiState

data class TicketDetailUiState(
    val isLoading: Boolean = false,
    val loadError: String? = null,
    val ticket: TicketDetail? = null,
    val statuses: List<TicketStatus> = emptyList(),
    val isClosing: Boolean = false,
) : UiState {
    /** Closed when the ticket has the "closed" status, or status id 4 as a fallback. */
    val isTicketClosed: Boolean
        get() {
            // With no ticket loaded, this reports not closed.
            val t = ticket ?: return false
            val closedSt = statuses.firstOrNull { it.name.equals("closed", ignoreCase = true) }
            // Status id 4 counts as closed even when no status named "closed" is loaded.
            return (closedSt != null && t.ticketStatusId == closedSt.id) || t.ticketStatusId == 4
        }
}
