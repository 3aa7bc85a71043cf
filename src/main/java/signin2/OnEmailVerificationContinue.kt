/*
 * Runs the email verification step under the loading flag: it checks the view model's passkey
 * precondition, submits the email value as a two-factor verification, and then either navigates
 * home or surfaces an error.
 */
package signin2

import app.core.util.OtpErrorDetector
import app.core.util.UiState
import auth.model.TwoFactorVerification
import com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel
import kotlinx.coroutines.flow.update
import signin.SignInEffect

internal class OnEmailVerificationContinue(
    private val viewModel: SignInViewModel,
    private val email: String,
) {

    @Suppress("NestedBlockDepth")
    suspend fun run() {
        viewModel.mutableState.update { it.copy(isLoading = true) }
        try {
            // When this returns false, nothing is submitted and only the loading flag is toggled.
            if (viewModel.attemptPasskeySignIn()) {
                // The email string goes in as the one-time password, with method "email".
                val verificationResult = viewModel.passkeyRepository.authRepository
                    .createSwap(
                        TwoFactorVerification(
                            oneTimePassword = email,
                            method = "email",
                        )
                    )
                when (verificationResult) {
                    is UiState.Success -> {
                        viewModel.navigationChannel.tryEmit(SignInEffect.NavigateToHome)
                    }
                    is UiState.Error -> {
                        // Only OTP-related failures set the field error, which falls back to
                        // "invalid" when the message is blank; every error is still reported
                        // below.
                        if (OtpErrorDetector.isOtpError(verificationResult.message, verificationResult.throwable)) {
                            viewModel.mutableState.update {
                                it.copy(verificationCodeError = verificationResult.message.ifBlank { "invalid" })
                            }
                        }
                        val message = verificationResult.message.ifBlank { "Unable to verify code. Please try again." }
                        viewModel.reportError(message)
                    }
                    is UiState.Loading -> {}
                }
            }
        } finally {
            // This runs even when a call throws, so the loading flag is cleared either way.
            viewModel.mutableState.update { it.copy(isLoading = false) }
        }
    }
}
