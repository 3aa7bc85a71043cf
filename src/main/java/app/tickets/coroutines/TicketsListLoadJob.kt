/*
 * Raises isLoading and clears any old error, then stores the statuses from fetchAccount before
 * calling loadTickets with reset. As a result, the list loads only once statuses are in state. On
 * failure the error is stored, isLoading is cleared and the message is reported.
 */
package app.tickets.coroutines

import app.core.util.UiState
import app.ui.components.StatusKind
import com.lordavo.app.feature.tickets.viewmodel.TicketsListViewModel
import kotlinx.coroutines.flow.update

/** Загружает статусы, затем список тикетов с начала. */
internal class TicketsListLoadJob(
    private val viewModel: TicketsListViewModel,
) {
    suspend fun run() {
        viewModel.mutableState.update { it.copy(isLoading = true, loadError = null) }
        when (val result = viewModel.ticketRepository.fetchAccount()) {
            is UiState.Success -> {
                val data = result.data
                viewModel.mutableState.update { it.copy(statuses = data) }
                viewModel.loadTickets(reset = true)
            }
            is UiState.Error -> {
                viewModel.mutableState.update { it.copy(isLoading = false, loadError = result.message) }
                viewModel.report(result.message, StatusKind.ERROR)
            }
            UiState.Loading -> Unit
        }
    }
}
