/*
 * Holds the ticket list screen's state: status options, display rows, load flags and the selected
 * status filter.
 */
package app.ticket

import app.holds.tickets.TicketStatus
import app.toast.UiState

data class TicketsListUiState(
    val isLoading: Boolean = false,
    val loadError: String? = null,
    val statuses: List<TicketStatus> = emptyList(),
    val tickets: List<TicketListRowUi> = emptyList(),
    val selectedStatusId: Int? = null,
) : UiState
