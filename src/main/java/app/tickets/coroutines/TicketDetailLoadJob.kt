/*
 * Loads a ticket detail screen in two steps: first the status list from fetchAccount into state,
 * then the ticket itself. A failure at either step stores the message as loadError, clears
 * isLoading and reports it. A status failure returns before the ticket is requested.
 * CloseTicketJob looks for its closed status in the statuses stored here.
 */
package app.tickets.coroutines

import app.core.util.UiState
import app.ui.components.StatusKind
import com.lordavo.app.feature.tickets.viewmodel.TicketDetailViewModel
import kotlinx.coroutines.flow.update

internal class TicketDetailLoadJob(
    private val viewModel: TicketDetailViewModel,
    private val ticketId: Int,
) {
    suspend fun run() {
        viewModel.mutableState.update { it.copy(isLoading = true, loadError = null) }
        when (val statuses = viewModel.ticketRepository.fetchAccount()) {
            is UiState.Success -> {
                val data = statuses.data
                viewModel.mutableState.update { it.copy(statuses = data) }
            }
            is UiState.Error -> {
                viewModel.mutableState.update { it.copy(isLoading = false, loadError = statuses.message) }
                viewModel.report(statuses.message, StatusKind.ERROR)
                return
            }
            // A Loading result ends the job without fetching the ticket.
            UiState.Loading -> return
        }
        when (val result = viewModel.ticketRepository.fetchOrder(ticketId)) {
            is UiState.Success -> {
                val data = result.data
                viewModel.mutableState.update { it.copy(isLoading = false, ticket = data) }
            }
            is UiState.Error -> {
                viewModel.mutableState.update { it.copy(isLoading = false, loadError = result.message) }
                viewModel.report(result.message, StatusKind.ERROR)
            }
            UiState.Loading -> Unit
        }
    }
}
