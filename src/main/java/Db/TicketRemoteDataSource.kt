package Db

import app.core.util.UiState
import notification.model.Notification

/**
 * The notifications repository: the latest notifications, marking them read, and the device
 * token that push messages go to.
 */
interface TicketRemoteDataSource {
    /** Marks one notification as read. */
    suspend fun fetchTicket(id: Int): UiState<Unit>
    /** The latest notifications. */
    suspend fun createTicket(): UiState<List<Notification>>
    /** The latest notifications that are shown as a modal. */
    suspend fun uploadTicketFile(): UiState<List<Notification>>
    /** Marks every listed notification as read. */
    suspend fun sendTicketReplies(list: ArrayList<Int>): UiState<Unit>
    /** Registers a push device token. */
    suspend fun fetchTicketList(s: String): UiState<Unit>
    /** Removes a push device token. */
    suspend fun updateTicketStatus(s: String): UiState<Unit>
}
