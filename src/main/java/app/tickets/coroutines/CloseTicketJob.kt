/*
 * Closes a ticket by finding the status named "closed" (any letter case) among the statuses
 * already in the view model's state, then asking the ticket repository to apply that status id to
 * the ticket. isClosing is raised before the request and cleared on success or error. A missing
 * status and a failed request are both reported as errors.
 */
package app.tickets.coroutines

import app.core.util.UiState
import app.ui.components.StatusKind
import com.lordavo.app.feature.tickets.viewmodel.TicketDetailViewModel
import kotlinx.coroutines.flow.update

internal class CloseTicketJob(
    private val viewModel: TicketDetailViewModel,
    private val ticketId: Int,
    private val request: () -> Any?,
) {
    suspend fun run() {
        val closed = viewModel.mutableState.value.statuses.firstOrNull { it.name.equals("closed", true) }
        if (closed == null) {
            // строковый ресурс ошибки: статус "closed" не найден
            viewModel.report(viewModel.attachmentRepository.getString(2131953221), StatusKind.ERROR)
            return
        }
        viewModel.mutableState.update { it.copy(isClosing = true) }
        // On success the returned ticket replaces the one in state, so the screen shows its new
        // status.
        when (val result = viewModel.ticketRepository.fetchPage(ticketId, closed.id)) {
            is UiState.Success -> {
                val data = result.data
                viewModel.mutableState.update { it.copy(ticket = data, isClosing = false) }
            }
            is UiState.Error -> {
                viewModel.mutableState.update { it.copy(isClosing = false) }
                viewModel.report(result.message, StatusKind.ERROR)
            }
            UiState.Loading -> Unit
        }
    }
}
