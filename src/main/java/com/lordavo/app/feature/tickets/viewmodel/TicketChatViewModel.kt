/*
 * Drives a ticket chat screen whose TicketChatUiState is replaced through compareAndSet retry
 * loops, so each change applies to the latest value and keeps concurrent changes. Sending posts
 * the trimmed input with an optional file. On success it clears the input and rebuilds the chat,
 * and it always clears isSending afterwards. The chat is rebuilt from the ticket already held in
 * state plus the fetched replies. The closed flag is matched against the status list in messages.
 * Loading, replying, attachments and downloads are handed to job objects that receive this view
 * model.
 */
package com.lordavo.app.feature.tickets.viewmodel

import currencyapi.CurrencyApi
import app.core.util.UiState
import app.core.util.ValueFormat
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.di.AndroidContext
import app.holds.tickets.TicketReply
import app.holds.tickets.TicketStatus
import app.holds.tickets.TicketUploadPart
import app.ticket.TicketChatLineUi
import app.ticket.TicketChatUiState
import app.toast.ToastSink
import app.ui.components.StatusKind
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.tickets.coroutines.DownloadAttachmentCoroutine
import app.tickets.coroutines.SendReplyCoroutine
import app.tickets.coroutines.SetAttachmentFromUriJob
import app.tickets.coroutines.StartChatJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class TicketChatViewModel(
    internal val attachmentRepository: AndroidContext,
    internal val ticketRepository: CurrencyApi,
    toastSink: ToastSink
) : UexStatefulViewModel<TicketChatUiState>(toastSink, TicketChatUiState()) {
    /**
     * Status list read by isTicketClosed; while it is empty, no ticket counts as closed.
     */
    internal var messages: List<TicketStatus> = emptyList()
    internal var sendJob: Job? = null
    /**
     * The id loadTicketDetail fetches with; it starts at 0, and sendMessage's own ticketId
     * parameter does not change it.
     */
    internal var ticketId: Int = 0
    internal val chatLock = Mutex()

    /**
     * Uses the first status named closed in any letter case. For example, with statuses {3, Open}
     * and {5, CLOSED}, an id of 5 gives true and an id of 3 gives false.
     */
    fun isTicketClosed(ticketStatusId: Int): Boolean {
        val closedStatus = messages.firstOrNull { it.name.equals("closed", ignoreCase = true) }
        return closedStatus?.id != null && closedStatus.id == ticketStatusId
    }

    suspend fun sendMessage(ticketId: Int, file: TicketUploadPart?) {
        // The text is read once, before isSending is set, so this request sends the input as it
        // was at the call.
        val message = mutableState.value.inputText.trim()
        // Retries until the copy is applied to the exact value it was made from; a failed
        // compareAndSet means another update came in between.
        while (true) {
            val currentState = mutableState.value
            if (mutableState.compareAndSet(currentState, currentState.copy(isSending = true))) break
        }
        try {
            // A null file is passed as an empty list.
            when (val result = ticketRepository.fetchHistory(ticketId, message, listOfNotNull(file))) {
                is UiState.Success -> {
                    // The input is cleared only on success, so after a failed send the typed text
                    // stays for another try.
                    while (true) {
                        val s = mutableState.value
                        if (mutableState.compareAndSet(s, s.copy(inputText = ""))) break
                    }
                    // Rebuilds the chat so the new reply shows; an error only reports its message
                    // and reloads nothing.
                    loadTicketDetail()
                }

                is UiState.Error -> report(result.message, StatusKind.ERROR)
                // Loading changes nothing here; the finally block still clears isSending.
                UiState.Loading -> {}
            }
        } finally {
            // The sending flag is cleared also when the request fails
            while (true) {
                val s = mutableState.value
                if (mutableState.compareAndSet(s, resetState(s))) break
            }
        }
    }

    /**
     * Returns without fetching when no ticket is held in state. When the fetch fails or is still
     * loading, the state is left as it was and nothing is reported.
     */
    private suspend fun loadTicketDetail() {
        val ticket = mutableState.value.ticket ?: return
        when (val result = ticketRepository.fetchStatus(ticketId)) {
            is UiState.Success -> {
                val data = result.data
                val firstFile = ticket.files.firstOrNull()
                // Only the first file is shown. A non-blank originalName is preferred, otherwise
                // the filename is used, and a blank result becomes null.
                val attachDisplay = firstFile?.originalName?.takeIf { it.isNotBlank() }
                    ?: firstFile?.filename
                // Row for the ticket's own message, always first and always from the user side. A
                // blank createdAtRaw shows an em dash instead of a date.
                val firstRow = TicketChatLineUi(
                    id = "ticket-initial",
                    senderLabel = data.userFullName,
                    dateText = ticket.createdAtRaw.trim().ifEmpty { null }.let { created ->
                        if (created != null) ValueFormat.formatZonedDateTime(created, "MM/dd/yyyy h:mm a") else "\u2014"
                    },
                    message = ticket.message,
                    attachmentDisplayName = attachDisplay?.takeIf { it.isNotBlank() },
                    attachmentDownloadFileName = firstFile?.filename,
                    isSupport = false
                )
                // Sorted on the raw createdAt text, so order follows string comparison; replies
                // with equal text are ordered by replyId.
                val replies = data.ticketReplies.replies
                    .sortedWith(compareBy<TicketReply>({ it.createdAtRaw }, { it.replyId }))
                    .map { r ->
                        val support = r.adminId != null
                        val f = r.files.firstOrNull()
                        // For example, an originalName of "" with filename "a.pdf" shows "a.pdf",
                        // and the download always uses the filename.
                        val name = f?.originalName?.takeIf { it.isNotBlank() } ?: f?.filename
                        TicketChatLineUi(
                            id = "reply-${r.replyId}",
                            senderLabel = if (support) "Support" else data.userFullName,
                            dateText = r.createdAtRaw.trim().ifEmpty { null }.let { created ->
                                if (created != null) ValueFormat.formatZonedDateTime(created, "MM/dd/yyyy h:mm a") else "\u2014"
                            },
                            message = r.message,
                            attachmentDisplayName = name?.takeIf { it.isNotBlank() },
                            attachmentDownloadFileName = f?.filename,
                            isSupport = support
                        )
                    }
                // All four fields change in one swap, so the screen never shows new rows with an
                // old closed flag.
                while (true) {
                    val s = mutableState.value
                    if (mutableState.compareAndSet(
                            s, s.copy(
                                firstMessage = firstRow,
                                replies = replies,
                                userAvatarUrl = data.userAvatarUrl,
                                isClosed = isTicketClosed(ticket.ticketStatusId)
                            )
                        )
                    ) break
                }
            }

            is UiState.Error, UiState.Loading -> Unit
        }
    }

    /**
     * Changes only isSending; the input and the rows are kept.
     */
    private fun resetState(current: TicketChatUiState) = current.copy(isSending = false)

    /** Loads the ticket and its replies, then polls the replies while the chat is open. */
    suspend fun loadTicket(ticketId: Int) = coroutineScope { StartChatJob(this@TicketChatViewModel, ticketId).run(this) }

    /** Rebuilds the chat from the ticket's replies. */
    internal suspend fun refreshMessages() = loadTicketDetail()

    /**
     * Does the same full rebuild as refreshMessages, including the first row.
     */
    internal suspend fun loadRepliesOnly() = loadTicketDetail()

    fun setInput(text: String) = updateState { it.copy(inputText = text) }

    fun send() {
        viewModelScope.launch { SendReplyCoroutine(this@TicketChatViewModel).run() }
    }

    /** Sends the picked file as a reply with the text typed so far; a cancelled pick sends nothing. */
    fun setAttachmentFromUri(uri: Uri?) {
        // A null uri, such as a cancelled pick, starts nothing.
        if (uri != null) viewModelScope.launch { SetAttachmentFromUriJob(this@TicketChatViewModel, uri).run() }
    }

    fun downloadAttachment(fileName: String) {
        viewModelScope.launch { DownloadAttachmentCoroutine(fileName, this@TicketChatViewModel).run() }
    }

}
