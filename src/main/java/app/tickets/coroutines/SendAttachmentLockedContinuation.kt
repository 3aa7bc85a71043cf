/*
 * Calls the chat view model's sendMessage with ticket id 0 and no attachment part.
 */
package app.tickets.coroutines

import com.lordavo.app.feature.tickets.viewmodel.TicketChatViewModel

internal class SendAttachmentLockedContinuation(
    private val viewModel: TicketChatViewModel,
) {
    suspend fun run() = viewModel.sendMessage(0, null)
}
