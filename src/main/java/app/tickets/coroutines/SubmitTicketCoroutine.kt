/*
 * Submits a new ticket with the given title and body, taking the priority and optional attachment
 * from the draft snapshot rather than the current state. isSubmitting is set first and cleared on
 * success or error. Success reports a confirmation string and then calls onSuccess.
 */
package app.tickets.coroutines

import app.ticket.CreateTicketUiState
import app.ui.components.StatusKind
import app.core.util.UiState
import com.lordavo.app.R
import com.lordavo.app.feature.tickets.viewmodel.CreateTicketViewModel
import kotlinx.coroutines.flow.update

internal class SubmitTicketCoroutine(
    private val viewModel: CreateTicketViewModel,
    private val draft: CreateTicketUiState,
    private val title: String,
    private val body: String,
    private val onSuccess: () -> Unit,
) {
    suspend fun run() {
        viewModel.mutableState.update { it.copy(isSubmitting = true) }
        // With no attachment, null is sent instead of an empty list; otherwise a one-item list is
        // sent.
        val files = draft.attachment?.let { listOf(it) }
        when (val result = viewModel.ticketRepository.fetchTransfer(title, body, draft.selectedPriority, files)) {
            is UiState.Success -> {
                viewModel.mutableState.update { it.copy(isSubmitting = false) }
                viewModel.report(
                    viewModel.attachmentRepository.getString(R.string.inbox_ticket_created_success),
                    StatusKind.SUCCESS,
                )
                // Runs only after the flag is cleared and the status is reported.
                onSuccess()
            }

            UiState.Loading -> Unit

            is UiState.Error -> {
                viewModel.mutableState.update { it.copy(isSubmitting = false) }
                viewModel.report(result.message, StatusKind.ERROR)
            }
        }
    }
}
