/*
 * Sets the loading flag, requests the account setup and records whether two-factor is enabled, or
 * reports the error and clears the flag.
 */
package app.home.balance

import app.core.util.UiState
import com.lordavo.app.feature.home.viewmodel.MainViewModel

suspend fun loadUserDataCoroutine(viewModel: MainViewModel) {
    while (true) {
        val prev = viewModel.mutableState.value
        if (viewModel.mutableState.compareAndSet(prev, prev.copy(isLoading = true))) break
    }
    when (val result = viewModel.authRepository.repository.submitAddressDetails(false)) {
        is UiState.Success -> {
            val isTwoFactorEnabled = result.data.setup.is2faEnabled
            // Replacing the whole state also resets isLoading to false.
            viewModel.mutableState.value = MainUiState(isTwoFactorEnabled = isTwoFactorEnabled)
            // Ask once for two-factor setup when it is off, except for test users.
            if (!viewModel.isReady && !isTwoFactorEnabled && !result.data.setup.isTestUser) {
                // Setting isReady before emitting means the prompt is sent at most once per view
                // model.
                viewModel.isReady = true
                viewModel.navigationEventFlow.tryEmit(NavigationEvent.NavigateToTwoFactorSetup)
            }
        }
        is UiState.Error -> {
            viewModel.reportError(result.message.ifBlank { "Unable to load account." })
            while (true) {
                val prev = viewModel.mutableState.value
                if (viewModel.mutableState.compareAndSet(prev, prev.copy(isLoading = false))) break
            }
        }
        // A Loading result leaves isLoading true.
        UiState.Loading -> Unit
    }
}
