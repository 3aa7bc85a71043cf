package telvaro.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.details.DetailsContent
import com.lordavo.app.feature.telvaro.viewmodel.TelvaRoViewModel
import com.lordavo.app.navigation.routes.GraphRoute

/**
 * Etapa 3 — SelectAddress.
 * Lê o estado atual do ViewModel e aplica a fase:
 *   SelectAddress → exibe o endereço de recebimento
 */
@Composable
internal fun TelvaRoAddressContent(
    navController: NavController,
    animatedScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Same flow-scoped ViewModel, so the state already holds the chosen currency and network.
    val parentEntry = remember(backStackEntry) {
        navController.getBackStackEntry<GraphRoute.TelvaRoFlow>()
    }
    val viewModel: TelvaRoViewModel = hiltViewModel(parentEntry)
    val receiveState by viewModel.state.collectAsStateWithLifecycle()

    // System back and the header back both clear the chosen network and pop this destination.
    BackHandler { viewModel.resetState(); navController.popBackStack() }

    // The dismiss action copies the address to the clipboard.
    DetailsContent(
        null,
        receiveState,
        { viewModel.resetState(); navController.popBackStack() },
        viewModel::copyAddressToClipboard,
    )
}
