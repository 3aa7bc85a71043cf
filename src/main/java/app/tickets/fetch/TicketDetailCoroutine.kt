/*
 * Fetches the detail of the ticket whose id is given at construction, unwraps it and converts it
 * to a TicketDetail. Any exception becomes an Error with a fixed fallback message.
 */
package app.tickets.fetch

import app.core.util.UiState
import app.holds.tickets.TicketDetail
import app.network.toUserMessage
import Da.toTicketDetail

internal class TicketDetailCoroutine(
    private val repository: TicketsRepositoryImpl,
    private val ticketId: Int,
) {
    suspend operator fun invoke(): UiState<TicketDetail> = try {
        val env = repository.api.getTicketDetail(ticketId)
        UiState.Success(toTicketDetail(TicketDetails.unwrapTicketDetail(env) ))
    } catch (e: Exception) {
        UiState.Error(e.toUserMessage(errorMapper = repository.errorContext, fallback = "Unable to load ticket."), e)
    }
}
