/*
 * Reloads the balance first, then starts the home data, balance history, exchanges and news loads.
 */
package app.home.balance

import app.core.util.UiState
import app.core.util.ValueFormat
import androidx.lifecycle.viewModelScope
import com.lordavo.app.feature.home.viewmodel.HomeViewModel
import home.overview.BalanceRequest
import home.overview.BalanceState
import kotlinx.coroutines.launch

suspend fun refreshCoroutine(viewModel: HomeViewModel) {
    // Falls back to WEEK when no SuccessState exists yet.
    val interval = (viewModel.state.value as? BalanceState.SuccessState)?.selectedInterval
        ?: BalanceRequest.WEEK
    val balanceResult = viewModel.loadBalance(resetDisplayBalance = true)
    val balance = (balanceResult as? UiState.Success)?.data
    val balanceValue =
        balance?.let { "$" + ValueFormat.formatDecimal(2, it.toString(), true) }
    // The formatted label lets loadHomeDataCoroutine skip a second balance request; it is null
    // when the load failed.
    viewModel.viewModelScope.launch {
        loadHomeDataCoroutine(this, viewModel, balanceValue)
    }
    // The previous job is cancelled before it is replaced, so only the newest history load keeps
    // running.
    viewModel.loadJob?.cancel()
    viewModel.loadJob = viewModel.viewModelScope.launch {
        loadBalanceHistory(viewModel, interval, knownBalance = balance, knownBalanceLabel = balanceValue)
    }
    viewModel.loadExchanges()
    viewModel.pollJob?.cancel()
    viewModel.pollJob = viewModel.viewModelScope.launch { loadNewsCoroutine(this, viewModel) }
}
