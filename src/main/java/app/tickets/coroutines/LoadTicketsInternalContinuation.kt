/*
 * Continues ticket-list loading by calling loadTickets with reset set to false.
 */
package app.tickets.coroutines

import com.lordavo.app.feature.tickets.viewmodel.TicketsListViewModel

internal class LoadTicketsInternalContinuation(
    private val viewModel: TicketsListViewModel,
) {
    suspend fun run() = viewModel.loadTickets(false)
}
