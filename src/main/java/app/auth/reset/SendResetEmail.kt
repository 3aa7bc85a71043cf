/*
 * Runs the password-reset send flow. It raises the view model's loading flag, asks
 * gateAuthPrimaryAction whether to proceed, then calls the reset repository and either fires
 * onSuccess or reports an error message. The flag is lowered on every exit path.
 */
package app.auth.reset

import app.auth.geo.gateAuthPrimaryAction
import app.core.util.UiState
import com.lordavo.app.feature.auth.forgotpassword.viewmodel.ForgotPasswordViewModel
import kotlinx.coroutines.flow.update

internal class SendResetEmail(
    private val viewModel: ForgotPasswordViewModel,
    private val onSuccess: () -> Unit,
) {
    suspend operator fun invoke() {
        try {
            viewModel.mutableState.update { it.copy(isLoading = true) }
            val email = viewModel.state.value.email.trim()
            // Blank input reaches the gate as a null hint.
            val mailHint = email.takeIf { it.isNotBlank() }
            val allowed = gateAuthPrimaryAction(
                viewModel.mailRepository,
                mailHint,
                viewModel::reportError,
            )
            // Returning here still runs the finally block, so isLoading is reset.
            if (!allowed) {
                return
            }

            when (val result = viewModel.resetRepository.authRepository.fetchCourseRate(viewModel.state.value.email.trim())) {
                is UiState.Success -> onSuccess()
                is UiState.Error -> {
                    val message = result.message.ifBlank {
                        "Unable to send reset email. Please try again."
                    }
                    viewModel.reportError(message)
                }
                UiState.Loading -> Unit
            }
        } finally {
            viewModel.mutableState.update { it.copy(isLoading = false) }
        }
    }
}
