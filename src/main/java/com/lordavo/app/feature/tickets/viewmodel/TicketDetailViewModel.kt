package com.lordavo.app.feature.tickets.viewmodel

import androidx.lifecycle.viewModelScope
import app.tickets.coroutines.CloseTicketJob
import app.tickets.coroutines.TicketDetailLoadJob
import app.ui.components.StatusKind
import currencyapi.CurrencyApi
import kotlinx.coroutines.launch
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.di.AndroidContext
import app.ticket.TicketDetailUiState
import app.toast.ToastSink

/**
 * Starts from an empty TicketDetailUiState, and ticketId begins at 0.
 */
class TicketDetailViewModel(internal val attachmentRepository: AndroidContext, internal val ticketRepository: CurrencyApi, toastSink: ToastSink) : UexStatefulViewModel<TicketDetailUiState>(toastSink, TicketDetailUiState()) {
    internal var ticketId: Int = 0

    suspend fun load(ticketId: Int) = TicketDetailLoadJob(this, ticketId).run()

    /** Marks the ticket resolved: sets the status named closed. */
    fun onActionClick() {
        viewModelScope.launch { CloseTicketJob(this@TicketDetailViewModel, ticketId) { null }.run() }
    }

    /** The ticket number was copied; the card put it on the clipboard. */
    fun onCopy(message: String) = report(message, StatusKind.SUCCESS)
}
