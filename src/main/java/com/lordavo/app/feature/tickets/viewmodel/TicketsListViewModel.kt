/*
 * Shows a ticket list filtered by an optional status id, with state swapped through compareAndSet
 * retry loops. A filter change stores the id, cancels the previous filter load and starts a reset
 * load. Each loaded ticket's status name comes from the statuses already held in state, so those
 * need to be loaded first to show names. An error keeps the current rows, stores the message and
 * reports it.
 */
package com.lordavo.app.feature.tickets.viewmodel

import androidx.lifecycle.viewModelScope
import currencyapi.CurrencyApi
import app.core.util.UiState
import app.holds.tickets.TicketDetail
import app.core.util.ValueFormat
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.ticket.TicketListRowUi
import app.tickets.coroutines.TicketsListLoadJob
import app.ticket.TicketsListUiState
import app.toast.ToastSink
import app.ui.components.StatusKind
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TicketsListViewModel(
    internal val ticketRepository: CurrencyApi,
    toastSink: ToastSink
) : UexStatefulViewModel<TicketsListUiState>(toastSink, TicketsListUiState()) {

    /**
     * Tracks only loads started by a filter change; loads started by loadTickets() are not
     * cancelled by it.
     */
    private var filterLoadJob: Job? = null

    fun setStatusFilter(id: Int?) {
        while (true) {
            val state = mutableState.value
            if (mutableState.compareAndSet(state, state.copy(selectedStatusId = id))) break
        }
        // Cancelling stops an older filter's request from writing its rows after the newer filter
        // is set.
        filterLoadJob?.cancel()
        filterLoadJob = viewModelScope.launch { loadTickets(reset = true) }
    }

    /** Loads the statuses, then the tickets from the start. */
    fun loadTickets() {
        viewModelScope.launch { TicketsListLoadJob(this@TicketsListViewModel).run() }
    }

    /**
     * A null id clears the filter, and the null is passed on to the request.
     */
    fun clearStatusFilter() = setStatusFilter(null)

    fun selectStatus(id: Int) = setStatusFilter(id)

    internal suspend fun loadTickets(reset: Boolean) {
        // A refresh keeps the current list on screen without the loading state
        if (reset) {
            while (true) {
                val s = mutableState.value
                if (mutableState.compareAndSet(s, s.copy(isLoading = true, loadError = null))) break
            }
        }
        // Read after the loading update, so the request uses the filter that is current at this
        // point.
        val statusId = mutableState.value.selectedStatusId
        when (val result = ticketRepository.fetchCoin(statusId)) {
            is UiState.Success -> {
                val data = result.data
                val statuses = mutableState.value.statuses
                // Each ticket must be a TicketDetail or the cast throws. A status id not found in
                // the list, or an empty list, shows an em dash.
                val rows = data.tickets.map { it as TicketDetail }.map { t ->
                    val statusName = statuses.firstOrNull { it.id == t.ticketStatusId }?.name ?: "\u2014"
                    TicketListRowUi(
                        id = t.ticketId,
                        code = t.code,
                        subject = t.subject,
                        statusName = statusName,
                        dateText = t.createdAtRaw.trim().ifEmpty { null }.let { created ->
                            if (created != null) ValueFormat.formatZonedDateTime(created, "MM/dd/yyyy h:mm a") else "\u2014"
                        }
                    )
                }
                while (true) {
                    val s = mutableState.value
                    // The whole list is replaced and any earlier error is cleared.
                    if (mutableState.compareAndSet(s, s.copy(isLoading = false, loadError = null, tickets = rows))) break
                }
            }

            is UiState.Error -> {
                while (true) {
                    val s = mutableState.value
                    // The tickets are left as they were, so the last good list stays on screen
                    // beside the error.
                    if (mutableState.compareAndSet(
                            s,
                            s.copy(isLoading = false, loadError = result.message)
                        )
                    ) break
                }
                report(result.message, StatusKind.ERROR)
            }

            // Loading leaves the state unchanged, so isLoading stays set if a reset load set it.
            UiState.Loading -> {}
        }
    }
}
