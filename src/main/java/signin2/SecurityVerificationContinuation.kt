/*
 * Submits a TOTP code for SecurityVerificationViewModel. It writes the code and a loading flag
 * into the view model's state and hands gateAuthPrimaryAction an error callback. Only when that
 * gate returns true does it send a TwoFactorVerification with method "totp" through createSwap.
 * Success emits NavigateToHome, while an error may mark the code field and is always reported. The
 * finally block clears loading on every exit, including exceptions.
 */
package signin2

import app.auth.geo.gateAuthPrimaryAction
import app.core.util.OtpErrorDetector
import app.core.util.UiState
import auth.model.TwoFactorVerification
import com.lordavo.app.feature.auth.login.viewmodel.SecurityVerificationViewModel
import kotlinx.coroutines.flow.update
import signin.SecurityVerificationEffect

/**
 * Body of the coroutine launched by [SecurityVerificationViewModel.onContinue]: stores the
 * code, sets loading, verifies the TOTP code and always clears loading when done.
 */
internal class SecurityVerificationContinuation(
    private val viewModel: SecurityVerificationViewModel,
    private val code: String,
) {

    /**
     * Adapts the view model to a (String) -> Unit callback; receiver must be a
     * SecurityVerificationViewModel or invoke throws ClassCastException.
     */
    class SecurityVerificationToastEmitter(
        private val receiver: Any,
    ) : (String) -> Unit {
        override fun invoke(p0: String) {
            (receiver as SecurityVerificationViewModel).reportError(p0)
        }
    }

    suspend fun execute() {
        try {
            viewModel.mutableState.update {
                it.copy(
                    code = code,
                    isLoading = true,
                )
            }

            val emitVerificationToast = SecurityVerificationToastEmitter(viewModel)

            // On a false gate result no request is sent; any message comes only through the
            // emitter passed here.
            if (
                gateAuthPrimaryAction(
                    viewModel.tokenRepository,
                    null,
                    emitVerificationToast,
                )
            ) {
                when (
                    val result =
                        viewModel.verificationRepository.authRepository.createSwap(
                            TwoFactorVerification(
                                oneTimePassword = code,
                                method = "totp",
                            ),
                        )
                ) {
                    is UiState.Success -> {
                        viewModel.stateFlowCopy.tryEmit(SecurityVerificationEffect.NavigateToHome)
                    }
                    is UiState.Error -> {
                        // Only errors that OtpErrorDetector recognises from the message and
                        // throwable mark the field; a blank message becomes "invalid", so
                        // codeError is never blank.
                        if (OtpErrorDetector.isOtpError(result.message, result.throwable)) {
                            viewModel.mutableState.update {
                                it.copy(
                                    codeError =
                                        result.message.ifBlank { "invalid" },
                                )
                            }
                        }

                        // Every error is reported whether or not the field was marked, with a
                        // generic fallback for blank messages.
                        viewModel.reportError(
                            result.message
                                .ifBlank { "Unable to verify code. Please try again." },
                        )
                    }

                    // A Loading result is ignored.
                    UiState.Loading -> Unit
                }
            }
        } finally {
            viewModel.mutableState.update { it.copy(isLoading = false) }
        }
    }
}
