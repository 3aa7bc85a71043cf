package app.account.flow

import app.account2.EditAvatarEvent
import com.lordavo.app.R
import com.lordavo.app.feature.account.viewmodel.AccountEditAvatarViewModel
import common.UiState
import app.ui.components.StatusKind
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

class ConfirmRemoveAvatarJob(private val viewModel: AccountEditAvatarViewModel) {

    /**
     * Handles the event where the user confirms removal of their profile picture.
     */
    suspend fun removeAvatar() {
        // Holding the uploader mutex stops a removal and an upload from overlapping, so
        // isUploading and the avatar fields are only changed by one job at a time.
        viewModel.uploader.withLock
        {
            viewModel.mutableState.update { it.copy(isUploading = true) }
            when (val status = viewModel.imageRepository.repository.deleteAvatar())
            {
                is UiState.Success ->
                {
                    viewModel.mutableState.update
                    {
                        // Both the remote URL and any local preview are cleared, so no picture is
                        // left showing after a successful delete.
                        it.copy(avatarUrl = null, localPreviewUri = null, isUploading = false)
                    }
                    viewModel.report(
                            message = viewModel.avatarRepository.getString(R.string.account_profile_picture_removed),
                            kind = StatusKind.SUCCESS
                    )
                    // trySend never suspends while the lock is held. If the channel cannot take
                    // the event, it is dropped and not retried.
                    viewModel.events.trySend(element = EditAvatarEvent.AvatarRemoved)
                }

                is UiState.Error ->
                {
                    viewModel.reportError(message = viewModel.friendlyError(rawError = status.message ?: "Unable to delete profile picture.", operation = "removal"))
                    viewModel.mutableState.update
                    {
                        it.copy(isUploading = false)
                    }
                }

                UiState.Loading -> Unit
            }
        }
    }
}
