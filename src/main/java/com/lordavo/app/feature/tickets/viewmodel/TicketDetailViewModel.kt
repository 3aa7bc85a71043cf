package com.lordavo.app.feature.tickets.viewmodel

import currencyapi.CurrencyApi
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.di.AndroidContext
import app.ticket.TicketDetailUiState
import app.toast.ToastSink

/**
 * Starts from an empty TicketDetailUiState, and ticketId begins at 0.
 */
internal class TicketDetailViewModel(private val attachmentRepository: AndroidContext, private val ticketRepository: CurrencyApi, toastSink: ToastSink) : UexStatefulViewModel<TicketDetailUiState>(toastSink, TicketDetailUiState()) {
    private var ticketId: Int = 0
}
