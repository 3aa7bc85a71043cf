/*
 * Shows the network list for the second step and moves on to address selection once a network is
 * chosen. It shares the graph-scoped TelvaRoViewModel with the other steps and maps ReceiveUiState
 * onto a NetworkList. On back or retry it asks the ViewModel to return to currency selection
 * before popping this destination.
 */
package telvaro.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.chart.showAssetPanelWithHeader
import app.crypto.CryptoListState
import app.receive.ReceiveUiState
import com.lordavo.app.R
import com.lordavo.app.feature.telvaro.viewmodel.TelvaRoViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.TelvaRoRoute

/**
 * Etapa 2 — SelectNetwork.
 * Lê o estado atual do ViewModel e aplica a fase:
 *   SelectNetwork → exibe lista de redes
 *   SelectAddress → navega para SelectAddress
 */
@Composable
internal fun TelvaRoSelectNetworkContent(
    navController: NavController,
    animatedScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    val parentEntry = remember(backStackEntry) {
        navController.getBackStackEntry<GraphRoute.TelvaRoFlow>()
    }
    val viewModel: TelvaRoViewModel = hiltViewModel(parentEntry)
    val receiveState by viewModel.state.collectAsStateWithLifecycle()
    // This is null unless the state is Content with a network chosen, so the effect below waits
    // for a choice.
    val selectedNetworkId = (receiveState as? ReceiveUiState.Content)?.selectedNetwork?.id

    // Keyed on the id, so each newly selected network triggers one navigation to SelectAddress.
    androidx.compose.runtime.LaunchedEffect(selectedNetworkId) {
        if (selectedNetworkId != null) {
            navController.navigate(TelvaRoRoute.SelectAddress)
        }
    }

    // The state is reset before popping so that the currency screen does not see a selected
    // currency and navigate straight back here.
    BackHandler { viewModel.backToCurrencySelection(); navController.popBackStack() }

    showAssetPanelWithHeader(
        title = stringResource(R.string.select_network),
        state = when (receiveState) {
            ReceiveUiState.Loading -> CryptoListState.Loading
            is ReceiveUiState.Failure -> CryptoListState.Failure((receiveState as ReceiveUiState.Failure).message)
            is ReceiveUiState.Content -> {
                // At most one recent network is stored, so it is wrapped in a one-item list, or
                // the list is empty when none exists.
                CryptoListState.NetworkList(
                    available = (receiveState as ReceiveUiState.Content).availableNetworks,
                    recent = (receiveState as ReceiveUiState.Content).recentNetwork?.let { recentNetwork ->
                        listOf(recentNetwork)
                    } ?: emptyList(),
                    selectedId = selectedNetworkId,
                )
            }
        },
        onCurrencySelect = viewModel::selectNetwork,
        onRetry = { viewModel.backToCurrencySelection(); navController.popBackStack() },
    )
}
