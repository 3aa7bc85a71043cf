/*
 * Downloads a ticket attachment and offers it through the system share sheet. The repository is
 * asked for the URL-encoded name. Returned bytes are written under a "tickets" cache folder,
 * exposed through a FileProvider content URI and sent with an ACTION_SEND chooser. A repository
 * error reports its own message, while any exception during writing or sharing reports one generic
 * error string.
 */
package app.tickets.coroutines

import android.content.Intent
import androidx.core.content.FileProvider
import app.core.util.UiState
import app.ui.components.StatusKind as LoadState
import com.lordavo.app.R
import com.lordavo.app.feature.tickets.viewmodel.TicketChatViewModel
import java.io.File
import java.io.FileOutputStream
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class DownloadAttachmentCoroutine(
    private val fileName: String,
    private val viewModel: TicketChatViewModel,
) {
    suspend fun run() {
        // URLEncoder writes spaces as '+', so they are turned into %20: "my file.pdf" becomes
        // "my%20file.pdf". A literal '+' is already encoded as %2B, so it is not affected.
        val encodedName = URLEncoder.encode(fileName, StandardCharsets.UTF_8.toString())
            .replace("+", "%20")
        when (val result = viewModel.ticketRepository.fetchDeposit(encodedName)) {
            is UiState.Success -> {
                runCatching {
                    val context = viewModel.attachmentRepository
                    val cacheDir = File(context.cacheDir, "tickets").apply { mkdirs() }
                    // Keeps only the last path part of the unencoded name, so "docs/a.pdf" is
                    // saved as "a.pdf", and a name ending in '/' falls back to "download". An
                    // existing file with that name is overwritten.
                    val targetFile = File(cacheDir, fileName.substringAfterLast('/').ifEmpty { "download" })
                    FileOutputStream(targetFile).use { output ->
                        output.write(result.data)
                    }
                    val uri = FileProvider.getUriForFile(
                        context,
                        "${context.packageName}.fileprovider",
                        targetFile,
                    )
                    val sendIntent = Intent(Intent.ACTION_SEND).apply {
                        type = context.contentResolver.getType(uri) ?: "application/octet-stream"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    val chooser = Intent.createChooser(sendIntent, context.getString(R.string.ticket_attachment_share_chooser))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(chooser)
                    viewModel.report(context.getString(R.string.ticket_attachment_share_chooser), LoadState.SUCCESS)
                }.onFailure {
                    viewModel.report(viewModel.attachmentRepository.getString(R.string.ticket_attachment_download_error), LoadState.ERROR)
                }
            }

            UiState.Loading -> Unit
            is UiState.Error -> viewModel.report(result.message, LoadState.ERROR)
        }
    }
}
