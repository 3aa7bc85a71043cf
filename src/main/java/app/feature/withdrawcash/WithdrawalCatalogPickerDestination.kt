package app.feature.withdrawcash

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.WithdrawCashRoute
import app.channels.picker.PaymentScreen
import app.withdrawcash.coroutines.fetchEditorCountriesIfEmpty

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
    val viewModel = hiltViewModel<WithdrawalSettingsViewModel>(flowEntry)

    val pickerState by viewModel.state.collectAsStateWithLifecycle()
    // Fires on each entry into composition, so opening the picker also resubmits the shared flow
    // state.
    LaunchedEffect(Unit) {
        viewModel.submit()
        // The methods a payout method can be saved for, unless the list already holds them.
        viewModel.fetchEditorCountriesIfEmpty()
    }
    // Picking a method (and one of its transfer types) opens the editor, which keeps both
    // return-after-save flags of this route.
    PaymentScreen(
        methods = pickerState.creditPanel,
        onBack = { navController.popBackStack() },
        onSelect = { methodId, transferType ->
            navController.navigate(
                WithdrawCashRoute.WithdrawalMethodEditor(
                    catalogMethodId = methodId,
                    transferType = transferType,
                    returnToWithdrawAfterSave = route.returnToWithdrawAfterSave,
                    returnToSellReceiveAfterSave = route.returnToSellReceiveAfterSave,
                ),
            )
        },
    )
}
