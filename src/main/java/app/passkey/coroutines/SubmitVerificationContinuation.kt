/*
 * Checks a two-factor code, together with the email and TOTP codes from the challenge state, then
 * acts on the view model's pending action. For Register, it stores the returned token and emits an
 * event to open passkey creation. For Remove, it starts the removal with the token in a separate
 * coroutine. With no pending action, it resets the state and reports an error. When verification
 * fails, it can mark which OTP field was wrong, then clears the verifying flag and shows the
 * message.
 */
package app.passkey.coroutines

import androidx.lifecycle.viewModelScope
import app.account.passkey.PasskeyChallengeUiState
import app.account.passkey.PasskeyEvent
import com.lordavo.app.feature.passkey.viewmodel.PasskeysViewModel
import app.core.util.OtpErrorDetector
import app.core.util.UiState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SubmitVerificationContinuation(
    private val viewModel: PasskeysViewModel,
    private val code: String,
    private val state: PasskeyChallengeUiState,
) {
    suspend operator fun invoke() {
        viewModel.uiState.update { it.copy(isVerifying = true) }

        when (
            val verifyState = runCatching {
                UiState.Success(
                    data = viewModel.totpUseCase.verifyTwoFactorToken(
                        code,
                        emailCode = state.emailCode,
                        totpCode = state.totpCode,
                    ),
                )
            }.getOrElse {
                UiState.Error(
                    message = it.message ?: "Unable to verify code.",
                    throwable = it,
                )
            }
        ) {
            is UiState.Success -> {
                // pendingAction is read only after the verify call has returned, so the action in
                // effect at completion decides what happens next.
                when (val action = viewModel.pendingAction) {
                    PasskeysViewModel.Action.Register -> {
                        viewModel.verificationToken = verifyState.data
                        viewModel.uiState.update { it.copy(isVerifying = false) }
                        viewModel.events.tryEmit(PasskeyEvent.NavigateToCreatePasskey)
                    }

                    is PasskeysViewModel.Action.Remove -> {
                        // The removal runs in its own coroutine, so this call returns without
                        // waiting for it. isVerifying is not cleared in this branch.
                        viewModel.viewModelScope.launch {
                            viewModel.removePasskeyCoroutine(action, verifyState.data)
                        }
                    }

                    null -> {
                        viewModel.resetState()
                        viewModel.reportError("Verification challenge is unavailable for passkeys.")
                    }
                }
            }

            is UiState.Error -> {
                // The invalid-field flags are updated only for OTP-related errors. Any other error
                // leaves the earlier flags as they were.
                if (OtpErrorDetector.isOtpError(verifyState.message, verifyState.throwable)) {
                    viewModel.uiState.update {
                        it.copy(
                            isEmailCodeInvalid = OtpErrorDetector.isEmailCodeRequired(
                                errorBody = verifyState.message,
                                throwable = verifyState.throwable,
                            ),
                            isTotpCodeInvalid = OtpErrorDetector.isTotpRequired(
                                errorBody = verifyState.message,
                                throwable = verifyState.throwable,
                            ),
                        )
                    }
                }
                viewModel.uiState.update { it.copy(isVerifying = false) }
                // This replaces a blank message with the fallback. A null exception message was
                // already replaced when the Error was built.
                viewModel.reportError(
                    verifyState.message.ifBlank { "Unable to verify code." },
                )
            }

            UiState.Loading -> Unit
        }
    }
}
