/*
 * Reloads the payment method list from the repository. On success it cancels and drops any pending
 * refreshJob, emits an AccountSelector for the given setting id with the fetched list, and reloads
 * fees for whichever setting is then selected. On failure it reports the message and schedules a
 * retry only when the cause is a connectivity error.
 */
package app.withdrawcash.coroutines

import app.core.util.UiState
import app.network.isConnectivityError
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel

internal suspend fun refreshPaymentMethodsList(
    viewModel: WithdrawCashViewModel,
    appSettingId: Int?
) {
    when (val res = viewModel.repository.listAll()) {
        is UiState.Success -> {
            // The list is already loaded here, so a pending job in refreshJob is cancelled and the
            // field cleared.
            viewModel.refreshJob?.cancel()
            viewModel.refreshJob = null
            val fetched = res.data
            viewModel.emit(AccountSelector(appSettingId, fetched))
            viewModel.mutableState.value.selectedSetting?.let { viewModel.loadFeesLimit(it) }
        }
        is UiState.Error -> {
            viewModel.reportError(res.message)
            val cause = res.throwable
            // Errors without a throwable, or with a non-connectivity cause, are reported but never
            // retried.
            if (cause != null && cause.isConnectivityError()) viewModel.retryPaymentMethodsLoad(appSettingId)
        }
        UiState.Loading -> Unit
    }
}
