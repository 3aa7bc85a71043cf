/*
 * Fetches the first page of at most 50 tickets and passes the optional status filter from
 * construction to the API. It checks the response status and converts the data into a TicketsPage.
 * Exceptions become an Error.
 */
package app.tickets.fetch

import app.core.util.UiState
import app.holds.tickets.TicketsPage
import app.network.toUserMessage
import Da.toPaginatedTickets
import auth.api.ApiException
import app.auth.mapping.ApiEnvelopes

/** Coroutine for [TicketsRepositoryImpl.getTickets]. */
internal class TicketsListCoroutine(
    private val repository: TicketsRepositoryImpl,
    private val statusFilter: Int?,
) {
    suspend operator fun invoke(): UiState<TicketsPage> = try {
        val response = repository.api.listTickets(
            page = 1,
            perPage = 50,
            statusId = statusFilter,
        )
        TicketDetails.checkRequestSucceeded(response.status, response.message, response.errors)
        // A missing data field throws an ApiException, which the catch below turns into an Error.
        val body = response.data
            ?: throw ApiException(
                ApiEnvelopes.errorMessage(response.errors, response.message, "Missing data."),
            )
        UiState.Success(toPaginatedTickets(body))
    } catch (e: Exception) {
        UiState.Error(e.toUserMessage(errorMapper = repository.errorContext, fallback = "Unable to load tickets."), e)
    }
}
