/*
 * Runs the step-two sign-up submission. It checks the password, sets the loading flag and passes
 * the trimmed email through a gate check. It then submits the view model's data and sends the
 * result to one of three callbacks. Loading is cleared in finally, so it resets on every exit
 * after it was set, including early returns and exceptions.
 */
package signup.coroutine

import app.auth.geo.gateAuthPrimaryAction
import auth.model.RegisterErrorKind
import com.lordavo.app.feature.auth.register.viewmodel.SignUpViewModel
import kotlinx.coroutines.flow.update
import kotlin.text.trim

/**
 * onSuccess handles automatic login, onRetry handles the confirm-email result, and onVerify
 * handles the case where an email code may have been sent.
 */
internal class SubmitStep2Action(
    private val viewModel: SignUpViewModel,
    private val onSuccess: () -> Unit,
    private val onRetry: () -> Unit,
    private val onVerify: () -> Unit,
) {
    suspend operator fun invoke() {
        // A failed password check returns before loading is set, so state is left as it was.
        if (!viewModel.validatePassword()) {
            return
        }

        // The email is trimmed once, so every gate check below uses the same value.
        val email = viewModel.state.value.email.trim()

        try {
            viewModel.mutableState.update {
                it.copy(
                    isLoading = true,
                )
            }

            // The gate's message lambda forwards to reportError; a false result ends the method,
            // and finally still clears loading.
            if (!gateAuthPrimaryAction(viewModel.registrationRepository, email) { message ->
                    viewModel.reportError(message)
                }
            ) {
                return
            }

            when (val result = viewModel.authRepository.repository.estimateFee(viewModel.toSubmission())) {
                is app.core.util.UiState.Loading -> Unit
                is app.core.util.UiState.Error -> {
                    // A blank error message falls back to a fixed generic text, so the user always
                    // sees something.
                    viewModel.reportError(result.message.ifBlank { "Unable to register. Please try again." })
                }

                is app.core.util.UiState.Success -> {
                    when (result.data) {
                        RegisterErrorKind.AutomaticallyLoggedIn -> onSuccess()
                        RegisterErrorKind.ConfirmEmail -> {
                            // The gate is checked again before navigating; if it returns false,
                            // onRetry is skipped.
                            if (gateAuthPrimaryAction(viewModel.registrationRepository, email) { message ->
                                    viewModel.reportError(message)
                                }
                            ) {
                                onRetry()
                            }
                        }

                        RegisterErrorKind.EmailCodeMayHaveBeenSent -> {
                            // As above, onVerify runs only when this second gate check passes.
                            if (gateAuthPrimaryAction(viewModel.registrationRepository, email) { message ->
                                    viewModel.reportError(message)
                                }
                            ) {
                                onVerify()
                            }
                        }
                    }
                }
            }
        } finally {
            viewModel.mutableState.update {
                it.copy(
                    isLoading = false,
                )
            }
        }
    }
}
