/*
 * Reloads the current user's profile picture URL into the avatar view model's state, storing the
 * URL on success and reporting the message on error.
 */
package app.account.flow

import app.core.util.UiState
import com.lordavo.app.feature.account.viewmodel.AccountEditAvatarViewModel
import kotlinx.coroutines.flow.update

class RefreshProfileRunner(
    private val viewModel: AccountEditAvatarViewModel
) {
    suspend fun run() {
        // Raised before the fetch; both the Success and Error branches lower it again.
        viewModel.mutableState.update { it.copy(isLoadingProfile = true) }
        when (val result = viewModel.uploadRepository.repository.fetchCurrentUserProfilePictureUrl()) {
            is UiState.Success -> viewModel.mutableState.update {
                it.copy(profilePictureUrl = result.data, isLoadingProfile = false)
            }
            is UiState.Error -> {
                viewModel.reportError(result.message)
                viewModel.mutableState.update { it.copy(isLoadingProfile = false) }
            }
            UiState.Loading -> Unit
        }
    }
}
