/*
 * Removes the user's profile picture while holding the view model's uploader mutex, so a removal
 * and an upload never change avatar state at the same time. It sets isUploading, calls
 * deleteProfileImage, and branches on the UiState it returns. On success it clears the stored and
 * preview images, shows a success status and emits AvatarRemoved; on error it reports a message
 * and resets the flag.
 */
package app.account.flow

import app.account2.EditAvatarEvent
import com.lordavo.app.R
import com.lordavo.app.feature.account.viewmodel.AccountEditAvatarViewModel
import app.core.util.UiState
import app.ui.components.StatusKind
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

class ConfirmRemoveAvatarJob(private val viewModel: AccountEditAvatarViewModel) {

    /**
     * Handles the event where the user confirms removal of their profile picture.
     */
    suspend fun removeAvatar() {
        // The lock stays held across the repository call and every state update after it, so an
        // upload job that is waiting sees the finished result.
        viewModel.uploader.withLock {
            viewModel.mutableState.update { it.copy(isUploading = true) }
            when (val status = viewModel.imageRepository.repository.deleteProfileImage())
            {
                is UiState.Success ->
                {
                    // Clears both the remote URL and any local preview, so no older image stays on
                    // screen.
                    viewModel.mutableState.update {
                        it.copy(profilePictureUrl = null, localPreviewUri = null, isUploading = false)
                    }
                    viewModel.report(
                            message = viewModel.avatarRepository.getString(R.string.account_profile_picture_removed),
                            kind = StatusKind.SUCCESS
                    )
                    // tryEmit never suspends while the lock is held. If the flow cannot take
                    // the event, it is dropped and not retried.
                    viewModel._events.tryEmit(EditAvatarEvent.AvatarRemoved)
                }

                is UiState.Error ->
                {
                    // A fixed fallback text is used when the error carries no message, and
                    // "removal" is passed as the action.
                    viewModel.reportError(message = viewModel.avatarErrorMessage(message = status.message ?: "Unable to delete profile picture.", action = "removal"))
                    viewModel.mutableState.update {
                        it.copy(isUploading = false)
                    }
                }

                UiState.Loading -> Unit
            }
        }
    }
}
