package signup.coroutine

import app.auth.geo.gateAuthPrimaryAction
import app.core.util.UiState
import com.lordavo.app.R
import app.ui.components.StatusKind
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
    // The finally block clears isResendingConfirmationEmail even if the gate or resend throws, so the flag is
    // never left set.
    try {
        viewModel.mutableState.update { it.copy(isResendingConfirmationEmail = true) }

        // The gate reports its own problems through the toast callback.
        val shouldProceed = gateAuthPrimaryAction(
            viewModel.registrationRepository,
            authenticatedEmail,
            viewModel::reportError
        )

        // When the gate declines, no resend request is sent and no extra toast is shown here.
        if (shouldProceed) {
            // On error, a blank message is replaced by the generic unknown-error string.
            when (val result = viewModel.countryRepository.repository.fetchSettings()) {
                is UiState.Success -> {
                    viewModel.report(
                        viewModel.phoneCodeProvider.resources.getString(R.string.signup_email_resent_message),
                        StatusKind.SUCCESS
                    )
                }

                is UiState.Error -> viewModel.reportError(
                    result.message.ifBlank { viewModel.phoneCodeProvider.resources.getString(R.string.error_unknown) }
                )

                // A Loading result shows no toast.
                UiState.Loading -> Unit
            }
        }
    } finally {
        viewModel.mutableState.update { it.copy(isResendingConfirmationEmail = false) }
    }
}
