/*
 * Shows a country picker whose choice is written into the address view model shared with the gate
 * flow, then returns to the previous screen. The address view model is resolved against the gate
 * flow's back stack entry. The country list view model belongs to this destination, so the chosen
 * country outlives this screen but the loaded list is tied to it.
 */
package app.welviro.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.chart.ShowOptionPicker
import com.lordavo.app.feature.verifykyc.viewmodel.CountryPickerViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel

/** Standalone "verify address only" screen reusing the same [VerifyAddressViewModel] instance. */
@Composable
fun VerifyAddressOnlyRoute(navController: NavController, backStackEntry: NavBackStackEntry) {
    // Keyed on the back stack entry, so the gate entry lookup runs once per entry, not on every
    // recomposition.
    val gateEntry = remember(backStackEntry) { getGateFlowEntry(navController, backStackEntry) }
    // Shares the VerifyAddressViewModel scoped to the gate flow entry.
    val addressViewModel = hiltViewModel<VerifyAddressViewModel>(gateEntry)
    val form by addressViewModel.state.collectAsStateWithLifecycle()
    // The list offered is the countries list, scoped to this destination.
    val countryPickerViewModel = hiltViewModel<CountryPickerViewModel>()
    val countryState by countryPickerViewModel.state.collectAsStateWithLifecycle()

    ShowOptionPicker(
        countries = countryState.countries,
        loading = countryState.isLoading,
        errorMessage = countryState.errorMessage,
        saving = false,
        selectedId = null,
        selectedName = form.form.country,
        onRetry = countryPickerViewModel::loadCountries,
        onSelect = { id ->
            countryState.countries.firstOrNull { it.id == id }?.let { city ->
                addressViewModel.setCountry(city)
                // An id that is not in the loaded list does nothing: no country is set and the
                // screen stays open.
                navController.popBackStack()
            }
        },
        onDismiss = { navController.popBackStack() },
    )
}
