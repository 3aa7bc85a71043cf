/*
 * Runs one passkey sign-in attempt for SignInViewModel. It raises the loading flag in the view
 * model's state. Only when attemptPasskeySignIn returns true does it call preferencesStore with
 * the activity and turn the UiState into a home navigation effect or an error message. The
 * try/finally lowers the flag on every exit, including thrown exceptions and cancellation.
 */
package signin2

import androidx.activity.ComponentActivity
import app.core.util.UiState
import com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel
import kotlinx.coroutines.flow.update
import signin.SignInEffect

/**
 * Body of the coroutine launched by [SignInViewModel.onContinueWithPasskey]: sets loading,
 * runs the passkey sign-in and clears loading when done, also on failure.
 */
internal class PasskeyContinuation(
    private val viewModel: SignInViewModel,
    private val activity: ComponentActivity,
) {
    suspend fun execute() {
        try {
            viewModel.mutableState.update {
                it.copy(isLoading = true)
            }

            // A false result skips the rest; only the finally block runs.
            if (viewModel.attemptPasskeySignIn()) {
                val result =
                    viewModel.preferencesStore(activity)

                when (result) {
                    is UiState.Success -> {
                        viewModel.navigationChannel.tryEmit(SignInEffect.NavigateToHome)
                    }

                    is UiState.Error -> {
                        // A blank message falls back to a fixed generic text, so an empty error is
                        // never reported.
                        viewModel.reportError(
                            result.message.ifBlank {
                                "Passkey verification failed. Please try again."
                            },
                        )
                    }

                    // A Loading result produces neither navigation nor a message.
                    UiState.Loading -> Unit
                }
            }
        } finally {
            viewModel.mutableState.update {
                it.copy(isLoading = false)
            }
        }
    }
}
