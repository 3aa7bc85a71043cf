/*
 * Shows the outcome step of the cash withdrawal flow. It gets the view model scoped to the
 * WithdrawCashFlow graph entry, so it shares state with the other screens of the flow. With no
 * create result it sends the user back to the create screen; otherwise it shows the result screen.
 */
package app.feature.withdrawcash

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import withdrawui.WithdrawCashResultScreen

@Composable
fun WithdrawCashFlowContent(
    navController: NavHostController,
    entry: NavBackStackEntry?
) {
    // getBackStackEntry throws if the flow graph is not on the back stack; the lookup is redone
    // only when the entry changes.
    val wizardEntry = remember(entry) {
        navController.getBackStackEntry<GraphRoute.WithdrawCashFlow>()
    }

    val viewModel: WithdrawCashViewModel = hiltViewModel(
        viewModelStoreOwner = wizardEntry
    )

    val state by viewModel.state.collectAsStateWithLifecycle()

    WithdrawCashEventsEffect(
        navController = navController,
        viewModel = viewModel
    )
    if (state.lastCreateResult == null) {
        // Keyed on Unit, so the navigation runs once while this branch stays in composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {

            WithdrawCreateNavigation(navController)
        }

    } else {
        WithdrawCashResultScreen(
            state,
            viewModel::openWithdrawalReceipt,
            { navController.popBackStack() },
            { navController.popBackStack(GraphRoute.WithdrawCashFlow, inclusive = true) },
            null
        )
    }
}
