/*
 * Handles a passkey sign-in tap: it raises the passkey loading flag, checks the view model's
 * passkey precondition, asks the session store for a result using the activity and username, and
 * then either completes sign-in or reports an error.
 */
package signin2

import androidx.activity.ComponentActivity
import app.core.util.UiState
import auth.model.AuthSession
import com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel
import kotlinx.coroutines.flow.update

internal class OnPasskeySignInClicked(
    private val viewModel: SignInViewModel,
    private val username: String,
    private val activity: ComponentActivity,
) {

    suspend fun run() {
        viewModel.mutableState.update { it.copy(isPasskeyLoading = true) }
        try {
            if (viewModel.attemptPasskeySignIn()) {
                // Success data is cast to AuthSession; any other type throws here, and the finally
                // block still clears the flag.
                when (
                    val result = viewModel.sessionStore(activity, username)
                ) {
                    is UiState.Success -> viewModel.handleSignInResult(result.data as AuthSession)
                    is UiState.Error -> viewModel.reportError(
                        message = result.message.ifBlank { "Passkey sign-in failed. Please try again." }
                    )
                    is UiState.Loading -> Unit
                }
            }
        } finally {
            viewModel.mutableState.update { it.copy(isPasskeyLoading = false) }
        }
    }
}
