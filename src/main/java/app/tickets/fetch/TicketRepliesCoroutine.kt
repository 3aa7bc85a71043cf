/*
 * Loads the first page of up to 100 replies for one ticket, checks the response status and
 * converts the data, using the repository's error reporter, into a bundle. Any thrown exception
 * becomes an Error.
 */
package app.tickets.fetch

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.holds.tickets.TicketRepliesBundle
import app.network.toUserMessage
import Da.toTicketReplies
import auth.api.ApiException

/** Coroutine for [TicketsRepositoryImpl.getTicketReplies]. */
internal class TicketRepliesCoroutine(
    private val repository: TicketsRepositoryImpl,
    private val ticketId: Int,
) {
    suspend operator fun invoke(): UiState<TicketRepliesBundle> = try {
        val replies = repository.api.listTicketReplies(ticketId = ticketId, page = 1, perPage = 100)
        TicketDetails.checkRequestSucceeded(replies.status, replies.message, replies.errors)
        // Data can still be absent after the status check. That throws, with a message built from
        // the errors and message or else "Missing data.".
        val bundle = replies.data
            ?: throw ApiException(
                ApiEnvelopes.errorMessage(replies.errors, replies.message, "Missing data."),
            )
        UiState.Success(toTicketReplies(bundle, repository.errorReporter))
    } catch (e: Exception) {
        UiState.Error(e.toUserMessage(errorMapper = repository.errorContext, fallback = "Unable to load ticket replies."), e)
    }
}
