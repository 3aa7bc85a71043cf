/*
 * Loads the ticket statuses through the repository's API, unwraps the envelope and maps each entry
 * to a TicketStatus. Any exception becomes an Error with a user message and the cause.
 */
package app.tickets.fetch

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.holds.tickets.TicketStatus
import app.network.toUserMessage

internal class StatusesFetchCoroutine(
    private val repository: TicketsRepositoryImpl,
) {
    suspend operator fun invoke(): UiState<List<TicketStatus>> = try {
        // Any nonzero isDefault, such as 1 or 2, counts as true.
        UiState.Success(
            ApiEnvelopes.unwrap(repository.api.listTicketStatuses()).map { dto ->
                TicketStatus(
                    isDefault = dto.isDefault != 0,
                    id = dto.id,
                    name = dto.name,
                    color = dto.color,
                )
            },
        )
    } catch (e: Exception) {
        UiState.Error(
            e.toUserMessage(errorMapper = repository.errorContext, fallback = "Unable to load ticket statuses."),
            e,
        )
    }
}
