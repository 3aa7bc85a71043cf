/*
 * Shows the asset list for the first step of the receive flow and moves on to network selection.
 * It takes the TelvaRoViewModel scoped to the TelvaRoFlow graph entry and maps its ReceiveUiState
 * onto a CryptoListState for the panel. It can preselect a currency code handed over through the
 * saved state handle, and it navigates to SelectNetwork once a currency id is set.
 */
package telvaro.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.chart.showAssetPanelWithDefaults
import app.crypto.CryptoListState
import app.receive.ReceiveUiState
import com.lordavo.app.R
import com.lordavo.app.feature.telvaro.viewmodel.TelvaRoViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.TelvaRoRoute

/**
 * Etapa 1 — SelectCurrency.
 * Lê o estado atual do ViewModel e aplica a fase:
 *   SelectCurrency → exibe lista de ativos
 *   SelectNetwork  → navega para SelectNetwork
 */
@Composable
internal fun TelvaRoSelectCurrencyContent(
    navController: NavController,
    animatedScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // The ViewModel is resolved against the flow's graph entry rather than this destination, so
    // every step of the flow reads and writes the same instance.
    val parentEntry = remember(backStackEntry) {
        navController.getBackStackEntry<GraphRoute.TelvaRoFlow>()
    }
    val viewModel: TelvaRoViewModel = hiltViewModel(parentEntry)
    val receiveState by viewModel.state.collectAsStateWithLifecycle()
    // This is null while loading, on failure, or while no currency is chosen, which keeps the
    // navigation effect below idle.
    val selectedCurrencyId = (receiveState as? ReceiveUiState.Content)?.selectedCrypto?.id

    // Pré-seleciona moeda quando um contexto vindo da carteira já estiver disponível.
    androidx.compose.runtime.LaunchedEffect(Unit) {
        // remove both reads and clears the key, so the prefill is applied at most once even if the
        // effect runs again later.
        val prefillCode = navController.currentBackStackEntry
            ?.savedStateHandle
            ?.remove<String>("wallet_context_currency_code")

        if (prefillCode.isNullOrBlank()) {
            return@LaunchedEffect
        }

        // The match ignores case, so a prefill of "btc" selects a currency whose code is "BTC"; if
        // the list is not yet Content or nothing matches, the code is kept in pendingCurrencyCode
        // instead.
        val matchedCurrency = (viewModel.uiState.value as? ReceiveUiState.Content)
            ?.availableCryptos
            ?.firstOrNull { currency ->
                currency.code.equals(prefillCode, ignoreCase = true)
            }

        if (matchedCurrency != null) {
            viewModel.selectCrypto(matchedCurrency)
        } else {
            viewModel.pendingCurrencyCode = prefillCode
        }
    }

    // Keyed on the id, so the effect reruns and navigates each time a new non-null currency id
    // appears.
    androidx.compose.runtime.LaunchedEffect(selectedCurrencyId) {
        if (selectedCurrencyId != null) {
            navController.navigate(TelvaRoRoute.SelectNetwork)
        }
    }

    showAssetPanelWithDefaults(
        title = stringResource(R.string.select_currency),
        state = when (receiveState) {
            ReceiveUiState.Loading -> CryptoListState.Loading
            is ReceiveUiState.Failure -> CryptoListState.Failure((receiveState as ReceiveUiState.Failure).message)
            is ReceiveUiState.Content -> {
                // Balances are hidden in this list.
                CryptoListState.CryptoList(
                    available = (receiveState as ReceiveUiState.Content).availableCryptos,
                    selectedId = selectedCurrencyId,
                    recent = (receiveState as ReceiveUiState.Content).recentCryptos,
                    showBalances = false,
                )
            }
        },
        onCurrencyAction = viewModel::selectCrypto,
        onBack = { navController.popBackStack() },
        onRetry = { viewModel.loadCurrencies() },
        onAction = viewModel::clearRecentCryptos,
    )
}
