package app.account.flow

import app.account2.EditAvatarEvent
import android.net.Uri
import com.lordavo.app.feature.account.viewmodel.AccountEditAvatarViewModel
import app.core.util.ImageCompressor
import app.core.util.UiState
import app.ui.components.StatusKind
import java.io.FileNotFoundException
import java.util.Locale
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

class UploadPickedAvatarJob(
    private val viewModel: AccountEditAvatarViewModel,
    private val pickedUri: Uri
) {
    suspend fun upload() {

        // This runs before the lock is taken, so the picked image shows even while another avatar
        // job holds the mutex; isUploading stays false until this job actually owns the lock.
        viewModel.mutableState.update {
            it.copy(
                localPreviewUri = pickedUri,
                isUploading = false
            )
        }

        viewModel.uploader.withLock {
            viewModel.mutableState.update {
                it.copy(isUploading = true)
            }

            // Any throwable from reading or compressing goes to onFailure. There the message is
            // lowercased with Locale.ROOT, so matching does not depend on the device language. For
            // example, "open failed: ENOENT (No such file or directory)" matches and asks the user
            // to pick the image again.
            runCatching {
                ImageCompressor.compressImage(viewModel.avatarRepository.contentResolver, pickedUri)
            }.fold(
                onSuccess = { bytes ->

                    val fileName = viewModel.avatarFileName(pickedUri)
                    when (val status = viewModel.fileRepository.repository.uploadFileBytes(bytes, fileName)) {

                        is UiState.Success -> {
                            viewModel.mutableState.update { it.copy(localPreviewUri = null, isUploading = false) }
                            // orEmpty turns a null success payload into an empty string, and the
                            // same text is used for both the status and the event.
                            viewModel.report(message = status.data.orEmpty(), kind = StatusKind.SUCCESS)
                            viewModel._events.tryEmit(EditAvatarEvent.UploadSuccess(message = status.data.orEmpty()))
                        }

                        is UiState.Error -> {
                            // Error text goes through avatarErrorMessage with the action "upload",
                            // while compression failures report their own text directly.
                            viewModel.reportError(message = viewModel.avatarErrorMessage(message = status.message, action = "upload"))
                            viewModel.mutableState.update { it.copy(localPreviewUri = null, isUploading = false) }
                        }

                        UiState.Loading -> Unit
                    }
                },

                onFailure = { throwable ->

                    val message = throwable.message.orEmpty().lowercase(Locale.ROOT)
                    val missingImage = throwable is FileNotFoundException ||
                            "no such file" in message ||
                            "enoent" in message ||
                            "not found" in message

                    val friendlyMessage = if (missingImage) {
                        "Could not find selected image. Please choose it again."
                    } else {
                        // Failures that are not about a missing file show the raw exception
                        // message, or a fixed text when the message is null.
                        throwable.message ?: "Could not read image."
                    }

                    viewModel.reportError(message = friendlyMessage)
                    viewModel.mutableState.update { it.copy(localPreviewUri = null, isUploading = false) }
                }
            )
        }
    }
}
