package app.feature.withdrawcash

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import org.koin.androidx.compose.koinViewModel
import ui.WithdrawalSettingsScreen

@Composable
fun AnimatedContentScope.WithdrawCashFlowDestination(
    navController: NavController,
    navEntry: NavBackStackEntry,
) {

    // The view model is scoped to the flow's graph entry so the flow's screens share it.
    val flowEntry = remember(navEntry) {
        // Throws if no WithdrawCashFlow entry is on the back stack, so this destination must sit
        // inside that graph. Keyed on navEntry, so the lookup runs once per entry.
        navController.getBackStackEntry<GraphRoute.WithdrawCashFlow>()
    }
    val viewModel = koinViewModel<WithdrawalSettingsViewModel>(
        viewModelStoreOwner = flowEntry,
    )

    val state by viewModel.state.collectAsStateWithLifecycle()

    // Runs each time this destination enters composition. The view model is shared, so the picker
    // calling submit also updates this state.
    LaunchedEffect(Unit) {
        viewModel.submit()
    }

    WithdrawalSettingsScreen(
        uiState = state,
        onClose = { navController.popBackStack() },
        onBack = { navController.popBackStack() },
        onFilterSelected = viewModel::onFilterSelected,
        onAddPaymentMethod = { route ->
            navController.navigate(route)
        },
        onDeletePaymentMethod = viewModel::deleteMethod,
    )
}
