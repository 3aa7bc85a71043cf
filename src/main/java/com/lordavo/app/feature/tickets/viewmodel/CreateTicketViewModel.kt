package com.lordavo.app.feature.tickets.viewmodel

import androidx.lifecycle.viewModelScope
import currencyapi.CurrencyApi
import app.di.AndroidContext
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.tickets.coroutines.LoadPrioritiesCoroutine
import app.ticket.CreateTicketUiState
import app.toast.ToastSink
import kotlinx.coroutines.launch

internal class CreateTicketViewModel(
    private val attachmentRepository: AndroidContext,
    internal val ticketRepository: CurrencyApi,
    toastSink: ToastSink
) : UexStatefulViewModel<CreateTicketUiState>(toastSink, CreateTicketUiState()) {
    init {
        // Priorities start loading when the view model is created, in viewModelScope, so clearing
        // the view model cancels the load.
        viewModelScope.launch { LoadPrioritiesCoroutine(this@CreateTicketViewModel).run() }
    }
}
