/*
 * Opens a ticket chat and keeps it refreshed. It stores the account result in the view model's
 * messages field, loads the ticket and marks whether its status counts as closed. It then
 * refreshes messages once and clears isLoading. After that it calls refreshMessages every 10
 * seconds while the given scope is active. A failed ticket load stores the error, reports it and
 * returns before any polling starts.
 */
package app.tickets.coroutines

import app.core.util.UiState
import app.ui.components.StatusKind
import com.lordavo.app.feature.tickets.viewmodel.TicketChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlin.time.Duration.Companion.seconds

internal class StartChatJob(
    private val viewModel: TicketChatViewModel,
    private val ticketId: Int,
) {
    suspend fun run(scope: CoroutineScope) {
        val accountResult = viewModel.ticketRepository.fetchAccount()
        // A failed account fetch is ignored, and loading goes on.
        if (accountResult is UiState.Success) viewModel.messages = accountResult.data
        viewModel.mutableState.update { it.copy(isLoading = true, loadError = null, userAvatarUrl = null) }
        when (val result = viewModel.ticketRepository.fetchOrder(ticketId)) {
            is UiState.Success -> {
                val ticket = result.data
                viewModel.mutableState.update { it.copy(ticket = ticket, isClosed = viewModel.isTicketClosed(ticket.ticketStatusId)) }
            }
            is UiState.Error -> {
                viewModel.mutableState.update { it.copy(isLoading = false, loadError = result.message) }
                viewModel.report(result.message, StatusKind.ERROR)
                return
            }
            UiState.Loading -> Unit
        }
        viewModel.refreshMessages()
        viewModel.mutableState.update { it.copy(isLoading = false) }
        while (scope.isActive) {
            delay(10.seconds)
            viewModel.refreshMessages()
        }
    }
}
