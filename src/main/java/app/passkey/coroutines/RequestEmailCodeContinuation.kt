/*
 * Asks the TOTP use case to send an email verification code for one challenge id. On success it
 * clears the entered code, ends loading and shows a 60-second resend countdown. It then starts the
 * cooldown coroutine in viewModelScope and keeps its job in refreshJob. On error it clears the
 * sending flag and reports the message.
 */
package app.passkey.coroutines

import androidx.lifecycle.viewModelScope
import com.lordavo.app.feature.passkey.viewmodel.PasskeysViewModel
import app.core.util.UiState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class RequestEmailCodeContinuation(
    private val viewModel: PasskeysViewModel,
    private val challengeId: String,
) {
    suspend operator fun invoke() {
        viewModel.uiState.update { it.copy(isSendingEmailCode = true) }

        when (val codeState = viewModel.totpUseCase.sendVerificationCode(challengeId = challengeId)) {
            is UiState.Success -> {
                viewModel.uiState.update {
                    it.copy(
                        isSendingEmailCode = false,
                        emailCode = "",
                    )
                }
                viewModel.setLoading(loading = false)
                // Setting 60 here makes the countdown visible at once. The cooldown coroutine only
                // writes 59 one second later.
                viewModel.uiState.update {
                    it.copy(
                        emailCode = "",
                        emailResendSecondsRemaining = 60,
                    )
                }
                viewModel.refreshJob = viewModel.viewModelScope.launch {
                    EmailCooldownContinuation(viewModel)()
                }
            }

            is UiState.Error -> {
                viewModel.uiState.update { it.copy(isSendingEmailCode = false) }
                viewModel.reportError(
                    codeState.message.ifBlank { "Unable to send verification code." },
                )
            }

            // A Loading result changes nothing, so isSendingEmailCode stays true in that case.
            UiState.Loading -> Unit
        }
    }
}
