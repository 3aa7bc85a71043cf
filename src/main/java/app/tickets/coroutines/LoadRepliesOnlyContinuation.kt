/*
 * Records the resumed value and sets the top bit of label, then delegates to the view model's
 * loadRepliesOnly and returns its result.
 */
package app.tickets.coroutines

import app.holds.tickets.TicketDetail
import com.lordavo.app.feature.tickets.viewmodel.TicketChatViewModel

internal class LoadRepliesOnlyContinuation(
    private val viewModel: TicketChatViewModel,
) {
    var ownerModel: TicketChatViewModel? = null

    var ticket: TicketDetail? = null

    var result: Any? = null

    var label: Int = 0

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return viewModel.loadRepliesOnly()
    }
}
