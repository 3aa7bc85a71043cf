package app.feature.withdrawcash

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel
import app.channels.picker.ChannelPicker
import app.withdrawcash.coroutines.deleteMethod
import app.withdrawcash.coroutines.load
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.WithdrawCashRoute
import kotlinx.coroutines.launch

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
    val viewModel = hiltViewModel<WithdrawalSettingsViewModel>(flowEntry)

    val state by viewModel.state.collectAsStateWithLifecycle()

    // Runs each time this destination enters composition. The view model is shared, so the picker
    // calling submit also updates this state.
    LaunchedEffect(Unit) {
        viewModel.submit()
        // The saved methods and the methods they can be saved for.
        viewModel.load()
    }

    // The saved-methods list: back, add (the catalog picker), filter, edit one, and delete one
    // once the list's dialog has confirmed it.
    ChannelPicker(
        state = state,
        onDismiss = { navController.popBackStack() },
        onConfirm = {
            navController.navigate(WithdrawCashRoute.WithdrawalCatalogPicker())
        },
        onFilterSelected = viewModel::onFilterSelected,
        onItemSelected = { item ->
            navController.navigate(WithdrawCashRoute.WithdrawalMethodEditor(item.paymentMethodId, item.id, item.transferType))
        },
        onSelectionConfirmed = { id -> viewModel.viewModelScope.launch { viewModel.deleteMethod(id) } },
    )
}
