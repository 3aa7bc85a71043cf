/*
 * Reads the content at a picked URI fully into memory and stores it as the draft's single
 * attachment, replacing any earlier one. The type falls back to "application/octet-stream" and the
 * name to "attachment" when the resolver or the URI gives none.
 */
package app.tickets.coroutines

import android.net.Uri
import app.holds.tickets.TicketUploadPart
import app.ui.components.StatusKind
import com.lordavo.app.R
import com.lordavo.app.feature.tickets.viewmodel.CreateTicketViewModel
import kotlinx.coroutines.flow.update

internal class SetAttachmentFromUriCoroutine(
    private val viewModel: CreateTicketViewModel,
    private val uri: Uri,
) {
    suspend fun run() {
        runCatching {
            val resolver = viewModel.attachmentRepository.contentResolver
            val mimeType = resolver.getType(uri) ?: "application/octet-stream"
            val fileName = uri.lastPathSegment?.substringAfterLast('/') ?: "attachment"
            // A null stream throws with "Unable to read file", which runCatching turns into a
            // failure. That message is reported, or the generic error string when a message is
            // null or blank.
            resolver.openInputStream(uri)?.use { input ->
                TicketUploadPart(
                    fileName = fileName,
                    mimeType = mimeType,
                    bytes = input.readBytes(),
                )
            } ?: error("Unable to read file")
        }.onSuccess { attachment ->
            viewModel.mutableState.update { it.copy(attachment = attachment) }
        }.onFailure { throwable ->
            viewModel.report(
                throwable.message?.takeIf { it.isNotBlank() }
                    ?: viewModel.attachmentRepository.getString(R.string.error_generic),
                StatusKind.ERROR,
            )
        }
    }
}
