package signup.coroutine

import app.auth.geo.gateAuthPrimaryAction
import app.core.util.UiState
import com.lordavo.app.R
import com.lordavo.app.core.ui.components.UexToastType
import com.lordavo.app.feature.auth.register.viewmodel.SignUpViewModel
import kotlinx.coroutines.flow.update

/**
 * Resends the confirmation email and toasts the outcome.
 * The submitting flag is cleared again on every exit path.
 */
internal suspend fun resendConfirmationEmail(
    viewModel: SignUpViewModel,
    authenticatedEmail: String
) {
    // The finally block clears isSubmitting even if the gate or resend throws, so the flag is
    // never left set.
    try {
        viewModel.mutableUiState.update { it.copy(isSubmitting = true) }

        // The gate reports its own problems through the toast callback.
        val shouldProceed = viewModel.registrationRepository.gateAuthPrimaryAction(
            authenticatedEmail,
            viewModel::emitToast
        )

        // When the gate declines, no resend request is sent and no extra toast is shown here.
        if (shouldProceed) {
            // On error, a blank message is replaced by the generic unknown-error string.
            when (val result = viewModel.authRepository.dataSource.resendEmail()) {
                is UiState.Success -> {
                    viewModel.emitToast(
                        viewModel.resources.getString(R.string.signup_email_resent_message),
                        UexToastType.SUCCESS
                    )
                }

                is UiState.Error -> viewModel.emitToast(
                    result.message.ifBlank { viewModel.resources.getString(R.string.error_unknown) }
                )

                // A Loading result shows no toast.
                UiState.Loading -> Unit
            }
        }
    } finally {
        viewModel.mutableUiState.update { it.copy(isSubmitting = false) }
    }
}
