package app.welviro.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel

/** Standalone "verify address only" screen reusing the same [VerifyAddressViewModel] instance. */
@Composable
fun VerifyAddressOnlyRoute(navController: NavController, backStackEntry: NavBackStackEntry) {
    // Remembered per back stack entry, so the gate flow lookup reruns only when the entry changes.
    val gateEntry = remember(backStackEntry) { navController.getGateFlowEntry(backStackEntry) }
    // Shares the VerifyAddressViewModel scoped to the gate flow entry.
    val addressViewModel = hiltViewModel<VerifyAddressViewModel>(gateEntry)
    val form by addressViewModel.state.collectAsStateWithLifecycle()

    // Picking a value sends the event first and then pops back, so the previous screen reads the
    // updated shared form.
    VerifyAddressOnlyScreen(
        countries = DefaultCountries,
        selectedCountry = form.form.city,
        onSelectCountry = { city ->
            addressViewModel.handle(VerifyAddressEvent.SelectCountry(city))
            navController.popBackStack()
        },
        onBack = { navController.popBackStack() },
    )
}
