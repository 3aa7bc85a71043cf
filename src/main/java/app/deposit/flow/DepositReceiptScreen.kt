/*
 * Shows the receipt step of the deposit flow. It takes the view model held by the deposit graph's
 * back stack entry, collects its state with lifecycle awareness and runs the flow's shared event
 * effect. Until a create result exists it returns to the create screen. After that it shows a
 * status banner: the receipt action goes to the openReceipt extension, and back and done both pop
 * the back stack.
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
import app.deposit.review.StatusBanner
import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel
import com.lordavo.app.navigation.routes.GraphRoute

@Composable
fun DepositReceiptScreen(navController: NavController, entry: NavBackStackEntry) {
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

    if (state.lastCreateResult == null) {
        // No deposit has been created yet, so there is no receipt to show
        LaunchedEffect(Unit) {
            // Keyed on Unit, this navigation runs once while the branch stays in the composition.
            NavigateToDepositCreate(navController)
        }
    } else {
        // Remembered per view model, so the banner gets the same bound reference on every
        // recomposition.
        val openReceipt = remember(viewModel) {
            viewModel::openReceipt
        }

        StatusBanner(
            state = state,
            onOpenReceipt = openReceipt,
            onBack = remember(navController) { { navController.popBackStack() } },
            onDone = remember(navController) { { navController.popBackStack() } }
        )
    }
}
