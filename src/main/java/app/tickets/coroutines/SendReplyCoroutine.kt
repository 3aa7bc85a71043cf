/*
 * Sends the typed reply for the current ticket and refreshes the reply list. The whole run holds
 * the view model's chatLock, so concurrent sends run one after another. isSending is raised before
 * the request and lowered in the finally block, even when the request throws.
 */
package app.tickets.coroutines

import app.core.util.UiState
import app.ticket.TicketChatUiState
import app.ui.components.StatusKind as LoadState
import com.lordavo.app.feature.tickets.viewmodel.TicketChatViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

internal class SendReplyCoroutine(
    private val viewModel: TicketChatViewModel,
) {
    private fun clearSendingState(state: TicketChatUiState): TicketChatUiState = state.copy(isSending = false)

    suspend fun run() {
        viewModel.chatLock.withLock {
            val ticketId = viewModel.ticketId
            val state = viewModel.mutableState

            val text = state.value.inputText.trim()
            // Blank input or a ticket id of 0 sends nothing. The isSending check below skips a run
            // that finds a send already marked in progress.
            if (text.isEmpty() || ticketId == 0) return@withLock
            if (state.value.isSending) return@withLock

            state.update { current -> current.copy(isSending = true) }

            try {
                when (val result = viewModel.ticketRepository.fetchHistory(ticketId, text, null)) {
                    is UiState.Success -> {
                        state.update { current -> current.copy(inputText = "") }
                        // The reload runs while the lock is still held, so a following send waits
                        // until the replies are refreshed.
                        viewModel.loadRepliesOnly()
                    }

                    is UiState.Error -> {
                        viewModel.report(result.message, LoadState.ERROR)
                    }

                    is UiState.Loading -> Unit
                }
            } finally {
                viewModel.mutableState.update { current ->
                    clearSendingState(state = current)
                }
            }
        }
    }
}
