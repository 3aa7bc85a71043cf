/*
 * Holds the form state for creating a ticket, including the priority choices and an optional
 * upload attachment.
 */
package app.ticket

import app.holds.tickets.TicketUploadPart
import app.toast.UiState

/**
 * Every field has a default, so an empty form needs no arguments.
 */
data class CreateTicketUiState(
    val subject: String = "",
    val message: String = "",
    val priorityOptions: List<String> = emptyList(),
    val selectedPriority: String = "",
    val attachment: TicketUploadPart? = null,
    val isSubmitting: Boolean = false,
    val isLoadingPriorities: Boolean = false,
) : UiState
