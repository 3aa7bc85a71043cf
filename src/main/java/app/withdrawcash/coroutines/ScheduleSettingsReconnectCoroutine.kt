/*
 * Retries loading the payment method list after waits of 3, 7 and then 15 seconds for every later
 * attempt. It stops on success, which emits the list and reloads fees, or on any error that is not
 * a connectivity error.
 */
package app.withdrawcash.coroutines

import app.core.util.UiState
import app.network.isConnectivityError
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import kotlinx.coroutines.delay

internal suspend fun scheduleSettingsReconnect(
    viewModel: WithdrawCashViewModel,
    appSettingId: Int?
) {
    var attempt = 0
    while (true) {
        delay(
            when (attempt) {
                0 -> 3_000L
                1 -> 7_000L
                else -> 15_000L
            }
        )
        when (val res = viewModel.repository.listAll()) {
            is UiState.Success -> {
                viewModel.emit(AccountSelector(appSettingId, res.data))
                viewModel.mutableState.value.selectedSetting?.let { viewModel.loadFeesLimit(it) }
                // Both exit paths clear refreshJob before returning.
                viewModel.refreshJob = null
                return
            }
            is UiState.Error -> {
                val cause = res.throwable
                if (cause == null || !cause.isConnectivityError()) {
                    viewModel.refreshJob = null
                    return
                }
            }
            // A Loading result counts as a spent attempt, so the next wait still grows.
            UiState.Loading -> Unit
        }
        attempt += 1
    }
}
