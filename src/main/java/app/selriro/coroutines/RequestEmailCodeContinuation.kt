/*
 * The code marks the Content state as sending and starts the resend cooldown before it calls the
 * repository. On success it stores the returned challenge through dispatch. On any other result it
 * cancels the cooldown and zeroes it so the user can retry.
 */
package app.selriro.coroutines

import app.core.util.UiState
import app.withdrawal.ui.WithdrawState
import app.ui.components.StatusKind
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel

/** "Request Code": requests an e-mail code, starts the resend cooldown and
 *  surfaces errors as a status notice. */
internal suspend fun requestEmailCodeContinuation(viewModel: SelriRoViewModel) {
    val current = viewModel.state.value as? WithdrawState.Content ?: return
    // While a cooldown is running, for example with 12 seconds left, the call returns without
    // doing anything.
    if (current.emailResendSecondsRemaining > 0) return
    (viewModel.state.value as? WithdrawState.Content)?.let {
        viewModel.state.value = it.copy(
            isSendingEmailCode = true,
        )
    }
    viewModel.startEmailResendTimer()

    val result = viewModel.withdrawalRepository.requestWithdrawalEmailCode(false)
    when (result) {
        is UiState.Success -> {
            val challenge = result.data
            // Stores the challenge id, expiry and method lists from the response, and clears the
            // sending flag.
            viewModel.dispatch {
                copy(
                    pendingTransactionTwoFaChallengeId = challenge.challengeId,
                    pendingTransactionTwoFaExpiresAt = challenge.expiresAt,
                    pendingTransactionPrimaryMethods = challenge.primaryMethods,
                    pendingTransactionRequiredMethods = challenge.requiredMethods,
                    isSendingEmailCode = false,
                    hasSentEmailCode = true,
                )
            }
        }
        is UiState.Error -> {
            // Zeroing the remaining seconds lets the guard above pass on the next request.
            viewModel.emailResendJob?.cancel()
            (viewModel.state.value as? WithdrawState.Content)?.let {
                viewModel.state.value = it.copy(
                    emailResendSecondsRemaining = 0,
                    isSendingEmailCode = false,
                )
            }
            viewModel.report(
                message = result.message,
                kind = StatusKind.ERROR,
            )
        }
        else -> {
            // Results that are neither Success nor Error get the same reset, with no status
            // message.
            viewModel.emailResendJob?.cancel()
            (viewModel.state.value as? WithdrawState.Content)?.let {
                viewModel.state.value = it.copy(
                    emailResendSecondsRemaining = 0,
                    isSendingEmailCode = false,
                )
            }
        }
    }
}
