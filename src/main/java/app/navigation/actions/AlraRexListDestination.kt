/*
 * Shows the network picker for the crypto currently chosen in the shared flow view model, and
 * draws nothing until that view model's state is content. Picking a network stores it in the view
 * model and then leaves the screen.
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
import app.chart.showCryptoList
import app.buycrypto.navigation.PayoutState

@Composable
internal fun AnimatedContentScope.AlraRexListDestination(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // The view model is scoped to the sell crypto flow graph so all its screens share it.
    val flowEntry = remember(backStackEntry) {
        // Keyed on this screen's entry, so the flow graph's entry is looked up again only when
        // this entry changes. The lookup throws if the flow graph is not on the back stack.
        navController.getBackStackEntry<GraphRoute.AlraRexFlow>()
    }

    val viewModel: AlraRexViewModel = hiltViewModel(flowEntry)
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // While the state is not content, the function returns without drawing anything.
    val content = state as? PayoutState.Content ?: return
    val currentContent = viewModel.currentContent()
    // The list is empty when there is no current content, no selected crypto or no crypto code.
    val networks = currentContent?.selectedCrypto?.code?.let { cryptoCode ->
        viewModel.networksForCrypto(cryptoCode)
    }.orEmpty()
    // The selected network is passed by id, and the recent network becomes a one-item list or an
    // empty one.
    showCryptoList(
        state = CryptoListState.NetworkList(networks, content.selectedNetwork?.id, content.recentNetwork?.let { listOf(it) }.orEmpty()),
        onCurrencySelect = { network ->
            viewModel.selectNetwork(network)
            navController.popBackStack()
        },
        content = null,
    )
}
