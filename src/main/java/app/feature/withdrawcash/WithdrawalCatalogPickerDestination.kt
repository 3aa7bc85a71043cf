package app.feature.withdrawcash

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.WithdrawCashRoute
import org.koin.androidx.compose.koinViewModel
import ui.WithdrawalCatalogPickerScreen

@Composable
fun AnimatedContentScope.WithdrawalCatalogPickerDestination(
    navController: NavController,
    navEntry: NavBackStackEntry,
) {

    // The view model is scoped to the flow's graph entry so the flow's screens share it.
    val flowEntry = remember(navEntry) {
        navController.getBackStackEntry<GraphRoute.WithdrawCashFlow>()
    }
    val route = remember(navEntry) {
        // Decodes this entry's arguments. The return destination comes from there, not from the
        // view model.
        navEntry.toRoute<WithdrawCashRoute.WithdrawalCatalogPicker>()
    }
    val viewModel = koinViewModel<WithdrawalSettingsViewModel>(
        viewModelStoreOwner = flowEntry,
    )

    val pickerState by viewModel.state.collectAsStateWithLifecycle()
    // Fires on each entry into composition, so opening the picker also resubmits the shared flow
    // state.
    LaunchedEffect(Unit) {
        viewModel.submit()
    }
    WithdrawalCatalogPickerScreen(
        uiState = pickerState.items,
        onClose = { navController.popBackStack() },
        onBrowseAll = { _, _ ->
            navController.navigate(route.returnToWithdrawAfterSave)
        },
    )
}
