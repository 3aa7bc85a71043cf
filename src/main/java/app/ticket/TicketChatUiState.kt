/*
 * Holds the chat screen's state: the loaded ticket, its first message kept apart from later
 * replies, the draft input and busy flags.
 */
package app.ticket

import app.holds.tickets.TicketDetail
import app.toast.UiState

/**
 * isClosed is stored as its own flag and is not derived from the ticket.
 */
data class TicketChatUiState(
    val isLoading: Boolean = false,
    val loadError: String? = null,
    val ticket: TicketDetail? = null,
    val userAvatarUrl: String? = null,
    val firstMessage: TicketChatLineUi? = null,
    val replies: List<TicketChatLineUi> = emptyList(),
    val inputText: String = "",
    val isSending: Boolean = false,
    val isClosed: Boolean = false,
) : UiState
