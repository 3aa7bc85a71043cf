package signup.coroutine

import app.auth.geo.gateAuthPrimaryAction
import app.navigation.actions.ActionRunner
import app.navigation.actions.NavigationAction
import app.navigation.actions.VerificationNavAction
import auth.model.RegisterOutcome
import com.lordavo.app.feature.auth.register.viewmodel.SignUpViewModel
import kotlinx.coroutines.flow.update
import kotlin.text.trim

/**
 * Runs the second sign-up step: checks the password, registers, then routes by the outcome.
 */
class SubmitStep2Action(
    private val viewModel: SignUpViewModel,
    private val onSuccess: ActionRunner,
    private val onRetry: NavigationAction,
    private val onVerify: VerificationNavAction,
) {
    suspend operator fun invoke() {
        // An invalid password returns before the busy flag is set, so the finally block never runs
        // for it.
        if (!viewModel.validatePassword()) {
            return
        }

        val email = viewModel.state.value.email.trim()

        // The finally block clears the busy flag on every exit, including the gate return below
        // and any exception from register.
        try {
            viewModel.state.update {
                it.copy(
                    isResendingConfirmationEmail = true,
                )
            }

            // A refused gate shows its message as a toast and ends the action without registering.
            if (!gateAuthPrimaryAction(viewModel.primaryActionGate, email) { message ->
                    viewModel.emitToast(message)
                }
            ) {
                return
            }

            when (val result = viewModel.registerUseCase.authRepository.register(viewModel.toSubmission())) {
                is app.core.util.UiState.Loading -> Unit
                is app.core.util.UiState.Error -> {
                    // A blank error message falls back to a fixed text.
                    viewModel.emitToast(result.message.ifBlank { "Unable to register. Please try again." })
                }

                is app.core.util.UiState.Success -> {
                    when (result.data) {
                        RegisterOutcome.AUTOMATICALLY_LOGGED_IN -> onSuccess()
                        RegisterOutcome.EMAIL_CONFIRMATION_EMAIL_SENT -> {
                            // The gate is checked again before leaving the screen; a refusal shows
                            // a toast and stays here.
                            if (gateAuthPrimaryAction(viewModel.primaryActionGate, email) { message ->
                                    viewModel.emitToast(message)
                                }
                            ) {
                                onRetry()
                            }
                        }

                        RegisterOutcome.EMAIL_CODE_MAY_HAVE_BEEN_SENT -> {
                            if (gateAuthPrimaryAction(viewModel.primaryActionGate, email) { message ->
                                    viewModel.emitToast(message)
                                }
                            ) {
                                onVerify()
                            }
                        }
                    }
                }
            }
        } finally {
            viewModel.state.update {
                it.copy(
                    isResendingConfirmationEmail = false,
                )
            }
        }
    }
}
