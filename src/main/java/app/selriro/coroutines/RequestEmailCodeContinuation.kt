package app.selriro.coroutines

import app.core.util.UiState
import app.alrarex.actions.AlraRexFiatUpdater
import app.withdrawal.ui.WithdrawState
import app.ui.components.StatusKind
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel

/** "Request Code": requests an e-mail code, starts the resend cooldown and
 *  surfaces errors as a status notice. */
internal suspend fun requestEmailCodeContinuation(viewModel: SelriRoViewModel) {
    val current = viewModel.state.value as? WithdrawState.Content ?: return
    // While the resend countdown is above zero, a new request is ignored.
    if (current.emailResendSecondsRemaining > 0) return
    (viewModel.state.value as? WithdrawState.Content)?.let {
        viewModel.state.value = it.copy(
            isRequestCodePending = true,
        )
    }
    // The timer starts before the code is sent, so any non-success result must cancel it.
    viewModel.startEmailResendTimer()

    val result = viewModel.cryptoRepository.sendEmailCode(false)
    when (result) {
        is UiState.Success -> {
            viewModel.dispatch(AlraRexFiatUpdater(result, 1))
        }
        is UiState.Error -> {
            // Cancel the timer and zero the countdown so the user can retry at once.
            viewModel.emailResendJob?.cancel()
            (viewModel.state.value as? WithdrawState.Content)?.let {
                viewModel.state.value = it.copy(
                    emailResendSecondsRemaining = 0,
                    isRequestCodePending = false,
                )
            }
            viewModel.showStatus(
                message = result.message,
                kind = StatusKind.ERROR,
            )
        }
        else -> {
            // Results other than Success or Error get the same reset, but no notice.
            viewModel.emailResendJob?.cancel()
            (viewModel.state.value as? WithdrawState.Content)?.let {
                viewModel.state.value = it.copy(
                    emailResendSecondsRemaining = 0,
                    isRequestCodePending = false,
                )
            }
        }
    }
}
