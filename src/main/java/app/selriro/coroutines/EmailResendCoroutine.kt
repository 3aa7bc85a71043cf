/*
 * Resends the withdrawal email code for the pending transaction's challenge, acting only on a
 * Content state whose resend countdown has reached zero. If the challenge has expired or its id is
 * blank, the code status is fetched instead of resending. Otherwise isSendingEmailCode is raised
 * before the repository call and cleared in every result branch. A challenge error leads to a
 * status fetch, and any other error is reported.
 */
package app.selriro.coroutines

import app.core.util.OtpErrorDetector
import app.core.util.UiState
import app.withdrawal.ui.WithdrawState
import androidx.lifecycle.viewModelScope
import app.ui.components.StatusKind
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel
import java.time.Instant
import kotlinx.coroutines.launch

class EmailResendCoroutine(private val viewModel: SelriRoViewModel) {
    suspend operator fun invoke() {
        val currentContent = viewModel.state.value as? WithdrawState.Content ?: return
        if (currentContent.emailResendSecondsRemaining > 0) return
        val expiresAt = currentContent.pendingTransactionTwoFaExpiresAt
        // expiresAt is compared in epoch seconds, so a challenge expiring exactly now counts as
        // expired.
        if (expiresAt != null && expiresAt <= Instant.now().epochSecond) {
            viewModel.clearError()
            val statusResult = viewModel.fetchEmailCodeStatus()
            if (statusResult is UiState.Error) {
                viewModel.report(statusResult.message, StatusKind.ERROR)
            }
            return
        }
        val challengeId = currentContent.pendingTransactionTwoFaChallengeId
            ?.takeIf { it.isNotBlank() }
            ?: run {
                // This status fetch runs in its own coroutine on viewModelScope and is not
                // awaited, so the resend returns before it completes.
                viewModel.viewModelScope.launch {
                    viewModel.fetchEmailCodeStatus()
                }
                return
            }

        (viewModel.state.value as? WithdrawState.Content)?.copy(
            isSendingEmailCode = true
        )?.let { viewModel.state.value = it }
        when (val result = viewModel.withdrawalRepository.resendWithdrawalEmailCode(challengeId)) {
            is UiState.Loading -> {
                // Zeroing the countdown here lets the guard above pass again, so the user can
                // retry at once.
                viewModel.emailResendJob?.cancel()
                viewModel.state.value = (viewModel.state.value as? WithdrawState.Content)?.copy(
                    isSendingEmailCode = false,
                    emailResendSecondsRemaining = 0
                ) ?: return
            }

            is UiState.Success -> {
                viewModel.state.value = (viewModel.state.value as? WithdrawState.Content)?.copy(
                    isSendingEmailCode = false,
                    hasSentEmailCode = true
                ) ?: return
            }

            is UiState.Error -> {
                // As in the Loading branch, the countdown is cancelled and zeroed so that a retry
                // is not blocked.
                viewModel.emailResendJob?.cancel()
                (viewModel.state.value as? WithdrawState.Content)?.copy(
                    isSendingEmailCode = false,
                    emailResendSecondsRemaining = 0
                )?.let { viewModel.state.value = it }
                // A challenge error is answered with a status refresh rather than a report; if the
                // status error message is blank, the resend's own message is reported instead.
                if (OtpErrorDetector.isChallengeError(result.message, result.throwable)) {
                    viewModel.clearError()
                    val wasOtpEnabled = currentContent.isTransaction2faEnabled
                    val statusResult = viewModel.fetchEmailCodeStatus()
                    if (statusResult is UiState.Error) {
                        viewModel.report(statusResult.message.ifBlank { result.message }, StatusKind.ERROR)
                    }
                    return
                }
                viewModel.report(result.message, StatusKind.ERROR)
            }
        }
    }
}
