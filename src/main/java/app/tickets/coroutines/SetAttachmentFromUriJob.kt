/*
 * Turns a content URI into an upload part and sends it as a chat message. The file is read before
 * the chat lock is taken. If the read fails, it is reported and nothing is sent.
 */
package app.tickets.coroutines

import android.net.Uri
import app.holds.tickets.TicketUploadPart
import app.ui.components.StatusKind
import com.lordavo.app.feature.tickets.viewmodel.TicketChatViewModel
import kotlinx.coroutines.sync.withLock

internal class SetAttachmentFromUriJob(
    private val viewModel: TicketChatViewModel,
    private val uri: Uri,
) {
    suspend fun run() {
        val part = runCatching { readAttachment() }
            .getOrElse {
                // строковый ресурс ошибки чтения вложения
                viewModel.report(viewModel.attachmentRepository.getString(2131953229), StatusKind.ERROR)
                return
            }
        viewModel.chatLock.withLock {
            // Under the lock, nothing is sent while another send is in progress or when the ticket
            // id is 0.
            if (!viewModel.mutableState.value.isSending) viewModel.ticketId.takeIf { it != 0 }?.let { viewModel.sendMessage(it, part) }
        }
    }

    private fun readAttachment(): TicketUploadPart {
        val resolver = viewModel.attachmentRepository.contentResolver
        val type = resolver.getType(uri) ?: "application/octet-stream"
        // For a last segment such as "docs/report.pdf", the name becomes "report.pdf". A missing
        // type falls back to a generic binary type.
        val name = uri.lastPathSegment?.substringAfterLast('/') ?: "attachment"
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() }
            ?: error("read")
        return TicketUploadPart(bytes = bytes, fileName = name, mimeType = type)
    }
}
