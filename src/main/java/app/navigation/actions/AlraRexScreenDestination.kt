/*
 * Shows the crypto picker for the flow, using the cryptos, selection and recent list from the view
 * model shared by the flow graph. It draws nothing until that state is content. Choosing a crypto
 * stores it and pops back, and clearing the recent list is sent to the view model.
 */
package app.navigation.actions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lordavo.app.R
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import app.crypto.CryptoListState
import app.chart.showAssetPanel
import androidx.compose.ui.Modifier
import app.buycrypto.navigation.PayoutState

@Composable
internal fun AnimatedContentScope.AlraRexScreenDestination(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // The view model is scoped to the sell crypto flow graph so all its screens share it.
    val flowEntry = remember(backStackEntry) {
        // Keyed on this screen's entry, so the flow graph lookup reruns only when that entry
        // changes. The lookup throws if the flow graph is not on the back stack.
        navController.getBackStackEntry<GraphRoute.AlraRexFlow>()
    }

    val viewModel: AlraRexViewModel = hiltViewModel(flowEntry)
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Until the state is content, the function returns and nothing is drawn.
    val content = state as? PayoutState.Content ?: return
    showAssetPanel(
        modifier = Modifier,
        title = stringResource(R.string.title_select_crypto),
        state = CryptoListState.CryptoList(content.cryptos, content.selectedCrypto?.id, content.recentCryptos, false),
        onCurrencySelect = { crypto ->
            viewModel.selectCrypto(crypto)
            navController.popBackStack()
        },
        onCurrencyAction = { crypto ->
            viewModel.selectCrypto(crypto)
            navController.popBackStack()
        },
        onRetry = { navController.popBackStack() },
        onBack = { navController.popBackStack() },
        onAction = viewModel::clearRecentCryptos,
    )
}
