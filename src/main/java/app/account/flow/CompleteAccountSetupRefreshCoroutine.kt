/*
 * Forces a fresh KYC status fetch from the repository and stores the returned user in the view
 * model's state. isLoading is cleared after both success and error, and a Loading result leaves
 * the state unchanged.
 */
package app.account.flow

import app.core.util.UiState
import com.lordavo.app.feature.account.viewmodel.CompleteAccountSetupViewModel
import kotlinx.coroutines.flow.update

class CompleteAccountSetupRefreshCoroutine(
    private val viewModel: CompleteAccountSetupViewModel,
) {
    suspend operator fun invoke() {
        // Only show the loading state when no user has been loaded yet
        viewModel.mutableState.update { it.copy(isLoading = (it.user == null)) }
        when (val r = viewModel.repositoryHolder.repository.refreshKycStatus(forceRefresh = true)) {
            is UiState.Success -> viewModel.mutableState.update { it.copy(isLoading = false, user = r.data) }
            is UiState.Error -> {
                // On error any previously loaded user is kept; only the flag is reset and the
                // message reported.
                viewModel.mutableState.update { it.copy(isLoading = false) }
                viewModel.reportError(r.message)
            }
            UiState.Loading -> {}
        }
    }
}
