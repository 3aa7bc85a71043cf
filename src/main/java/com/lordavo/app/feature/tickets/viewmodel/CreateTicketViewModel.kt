/*
 * Holds a new-ticket draft as immutable CreateTicketUiState, changed by copy through updateState.
 * Loading priorities, reading a picked file and submitting are each run by a coroutine object that
 * gets this view model. All of them run in viewModelScope. Priority loading starts once, when the
 * view model is built.
 */
package com.lordavo.app.feature.tickets.viewmodel

import android.net.Uri
import androidx.lifecycle.viewModelScope
import currencyapi.CurrencyApi
import app.di.AndroidContext
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.tickets.coroutines.LoadPrioritiesCoroutine
import app.tickets.coroutines.SetAttachmentFromUriCoroutine
import app.tickets.coroutines.SubmitTicketCoroutine
import app.ticket.CreateTicketUiState
import app.toast.ToastSink
import kotlinx.coroutines.launch

internal class CreateTicketViewModel(
    internal val attachmentRepository: AndroidContext,
    internal val ticketRepository: CurrencyApi,
    toastSink: ToastSink
) : UexStatefulViewModel<CreateTicketUiState>(toastSink, CreateTicketUiState()) {
    init {
        // Starts during construction, so priorities load without any call from the screen.
        viewModelScope.launch { LoadPrioritiesCoroutine(this@CreateTicketViewModel).run() }
    }

    fun setSubject(subject: String) = updateState { it.copy(subject = subject) }

    fun setMessage(message: String) = updateState { it.copy(message = message) }

    fun setPriority(priority: String) = updateState { it.copy(selectedPriority = priority) }

    /** Reads the picked file into the draft's attachment. */
    fun setAttachmentFromUri(uri: Uri) {
        viewModelScope.launch { SetAttachmentFromUriCoroutine(this@CreateTicketViewModel, uri).run() }
    }

    /** Sends the draft as it is now, trimmed; [onSuccess] runs once the ticket is created. */
    fun submit(onSuccess: () -> Unit) {
        // The state is captured before launching, so edits made after this call don't change what
        // is sent. The untouched draft is passed along with its trimmed subject and message.
        val draft = state.value
        viewModelScope.launch {
            SubmitTicketCoroutine(this@CreateTicketViewModel, draft, draft.subject.trim(), draft.message.trim(), onSuccess).run()
        }
    }
}
