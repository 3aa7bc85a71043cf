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
import cryptolistui.showAssetPanel
import app.buycrypto.navigation.PayoutState

@Composable
internal fun AnimatedContentScope.AlraRexScreenDestination(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // The view model is scoped to the sell crypto flow graph so all its screens share it.
    val flowEntry = remember(backStackEntry) {
        // getBackStackEntry throws if the sell crypto flow graph is not on the back stack, so this
        // screen must only be reached from inside that graph.
        navController.getBackStackEntry<GraphRoute.AlraRexFlow>()
    }

    val viewModel: AlraRexViewModel = hiltViewModel(flowEntry)
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Nothing is drawn until the state is Content; loading and other states leave this destination
    // empty.
    val content = state as? PayoutState.Content ?: return
    showAssetPanel(
        title = stringResource(R.string.sell_crypto_select_crypto_title),
        uiState = CryptoListState.CryptoList(
            cryptos = content.cryptos,
            selectedCryptoId = content.selectedCrypto?.id,
            recentCryptos = content.recentCryptos,
            false,
        ),
        onSelect = { crypto ->
            viewModel.selectCrypto(crypto)
            navController.popBackStack()
        },
        onBack = { navController.popBackStack() },
        onSearch = viewModel::start,
        onClearRecentCryptos = viewModel::clearRecentCryptos,
    )
}
