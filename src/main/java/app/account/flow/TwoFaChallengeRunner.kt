/*
 * Starts the verification needed to change transaction 2FA: it records the requested setting,
 * creates a challenge, and stores its ID and required factors in the AccountState. It then routes
 * to one verification path, chosen from the challenge's primary and required method names.
 * Failures go to failTwoFaUpdate with the inverse of the requested setting.
 */
package app.account.flow

import app.account.callbacks.TwoFaMethod
import app.account.callbacks.normalizeNames
import app.account2.AccountFlowEvent
import app.account2.AccountFlowState.AccountState
import app.core.util.UiState
import app.twofa.TwoFactorRepository
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import kotlinx.coroutines.flow.update

class TwoFaChallengeRunner(
    private val viewModel: AccountFlowViewModel,
    private val enabled: Boolean
) {
    suspend fun run() {
        // Stored before any network call; PasskeyTwoFaRunner reads it to pick its update call.
        viewModel.pendingTwoFaChoice = enabled
        viewModel.setBusy(false)
        viewModel.mutableState.update { state ->
            if (state is AccountState) {
                state.copy(isLoading = true)
            } else {
                state
            }
        }

        when (val result = viewModel.twoFaRepository.createChallenge("default", context = TwoFactorRepository.challengeContext())) {
            is UiState.Success -> {
                val challenge = result.data
                // A blank ID is treated like a missing one and fails the update.
                val challengeId = challenge.challengeId?.takeIf { it.isNotBlank() }
                if (challengeId == null) {
                    viewModel.failTwoFaUpdate(!enabled, "Verification challenge is unavailable for transaction 2FA.")
                    return
                }

                // Resets verificationCode to empty for the new challenge.
                viewModel.mutableState.update { state ->
                    if (state is AccountState) {
                        state.copy(
                            isLoading = false,
                            challengeId = challengeId,
                            requiredFactors = challenge.requiredMethods.toList(),
                            verificationCode = ""
                        )
                    } else {
                        state
                    }
                }

                // Checks run in order, so the first match wins: primary methods [passkey] with
                // required [email, totp] gives MethodSelector, while required [email, totp] alone
                // gives EmailTotpCodes rather than EmailCode.
                val method = when {
                    "passkey" in challenge.primaryMethods -> TwoFaMethod.MethodSelector
                    "email" in challenge.requiredMethods && "totp" in challenge.requiredMethods -> TwoFaMethod.EmailTotpCodes
                    "email" in challenge.requiredMethods -> TwoFaMethod.EmailCode
                    "totp" in challenge.requiredMethods -> TwoFaMethod.TotpCode
                    else -> {
                        // No directly required method: decide from the combined method names
                        val names = normalizeNames(challenge.primaryMethods, challenge.requiredMethods)
                        // The fallback repeats the same order, email with totp first, over the
                        // names normalizeNames returns; no match is Unsupported.
                        when {
                            "email" in names && "totp" in names -> TwoFaMethod.EmailTotpCodes
                            "email" in normalizeNames(challenge.primaryMethods, challenge.requiredMethods) -> TwoFaMethod.EmailCode
                            "totp" in normalizeNames(challenge.primaryMethods, challenge.requiredMethods) -> TwoFaMethod.TotpCode
                            else -> TwoFaMethod.Unsupported
                        }
                    }
                }

                // Only EmailCode calls the view model directly; MethodSelector emits Password,
                // EmailTotpCodes emits Email and TotpCode emits Totp through eventChannel.
                when (method) {
                    TwoFaMethod.MethodSelector -> viewModel.eventChannel.tryEmit(AccountFlowEvent.Password)
                    TwoFaMethod.EmailTotpCodes -> viewModel.eventChannel.tryEmit(AccountFlowEvent.Email)
                    TwoFaMethod.EmailCode -> viewModel.requestTransactionTwoFaEmailCode(sendNotice = true)
                    TwoFaMethod.TotpCode -> viewModel.eventChannel.tryEmit(AccountFlowEvent.Totp)
                    TwoFaMethod.Unsupported -> viewModel.failTwoFaUpdate(
                        !enabled,
                        "Unsupported verification challenge for transaction 2FA."
                    )
                }
            }
            is UiState.Error -> viewModel.failTwoFaUpdate(!enabled, result.message.ifBlank { "Unable to update transaction 2FA." })
            UiState.Loading -> Unit
        }
    }
}
