/*
 * Hosts the SelriRo form screen. It passes the whole WithdrawState, not only Content, along with
 * the shared view model. On entering composition, it starts the start-up work in
 * SelriRoStartLambda, and it sends back presses to popBackStack.
 */
package app.selriro.nav

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.selriro.ui.SelriRoFormScreen
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel
import com.lordavo.app.navigation.routes.GraphRoute

@Composable
fun SelriRoPasskeyDestination(
    navController: NavController,
    navBackStackEntry: NavBackStackEntry
) {

    // The view model is scoped to the send crypto flow graph, shared by all of its steps.
    val backStackEntry: NavBackStackEntry = remember(navBackStackEntry) {
        navController.getBackStackEntry<GraphRoute.SelriRoFlow>()
    }
    val selriRoViewModel: SelriRoViewModel = hiltViewModel(backStackEntry)
    val withdrawState by selriRoViewModel.withdrawState.collectAsStateWithLifecycle()

    SelriRoFlowEffects(navController, selriRoViewModel)

    // Keyed on Unit, so this runs once each time the destination enters composition, and again if
    // the user returns to it.
    LaunchedEffect(Unit, block = remember(selriRoViewModel) { SelriRoStartLambda(selriRoViewModel) })

    val onBack2 = remember<() -> Unit>(navController) { { navController.popBackStack() } }
    // The system back press and the screen's own back action both just pop one entry off the back
    // stack.
    BackHandler(
        enabled = true,
        onBack = onBack2
    )

    // Retry resubmits through the view model with the navController, so the view model decides any
    // navigation that follows.
    SelriRoFormScreen(
        state = withdrawState,
        viewModel = selriRoViewModel,
        onBack = remember<() -> Unit>(navController) { { navController.popBackStack() } },
        onRetry = remember<() -> Unit>(selriRoViewModel, navController) {
            { selriRoViewModel.onSubmitClicked(navController) }
        }
    )
}
