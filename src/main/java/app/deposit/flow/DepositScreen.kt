/*
 * Shows the confirmation step of the deposit flow. It uses the same graph-scoped view model, state
 * collection and event effect as the receipt screen. Without a selected currency it returns to the
 * create screen. Otherwise DepositConfirmation gets the state, a back action that pops the stack,
 * and the view model's confirmAndDeposit and onCopyValue as its confirm and change callbacks.
 */
package app.deposit.flow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.deposit.review.DepositConfirmation
import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel
import com.lordavo.app.navigation.routes.GraphRoute

@Composable
fun DepositScreen(navController: NavController, entry: NavBackStackEntry) {
    // The view model is shared by every screen of the deposit flow graph
    val backStackEntry = remember(entry) {
        navController.getBackStackEntry<GraphRoute.DepositFlow>()
    }
    val viewModel: DepositViewModel = hiltViewModel(
        viewModelStoreOwner = backStackEntry
    )
    val state by viewModel.state.collectAsStateWithLifecycle()

    DepositEventsEffect(
        navController = navController,
        viewModel = viewModel
    )

    if (state.selectedCurrency == null) {
        // Nothing to confirm without a selected currency
        LaunchedEffect(Unit) {
            NavigateToDepositCreate(navController)
        }
    } else {
        DepositConfirmation(
            state = state,
            onBack = remember(navController) { { navController.popBackStack() } },
            onConfirm = remember(viewModel) { viewModel::confirmAndDeposit },
            onChange = remember(viewModel) { viewModel::onCopyValue }
        )
    }
}
