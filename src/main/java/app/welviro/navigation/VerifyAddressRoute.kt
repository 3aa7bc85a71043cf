package app.welviro.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.chart.ShowOptionPicker
import com.lordavo.app.feature.verifykyc.viewmodel.CountryPickerViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel
import com.lordavo.app.navigation.routes.WelviRoRoute

/** Country picker step of the address flow. */
@Composable
fun VerifyAddressRoute(navController: NavController, backStackEntry: NavBackStackEntry) {
    // Remembered per back stack entry, so the gate flow entry is looked up again only when this
    // destination's entry changes.
    val gateEntry = remember(backStackEntry) { getGateFlowEntry(navController, backStackEntry) }
    // Scoped to the gate flow entry, so the address form outlives this screen and is the same
    // instance the address-only route reads.
    val addressViewModel = hiltViewModel<VerifyAddressViewModel>(gateEntry)
    // Scoped to the current owner rather than the gate entry, so the country list lives only with
    // this destination; throws if no owner is provided.
    val countryPickerViewModel =
        hiltViewModel<CountryPickerViewModel>(
            checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            },
        )
    val form by addressViewModel.state.collectAsStateWithLifecycle()
    val countryState by countryPickerViewModel.state.collectAsStateWithLifecycle()

    // The country is stored on the shared view model before navigating, so the next screen sees
    // it.
    // The picker hands back the picked row's id; the country is looked up in the loaded list.
    ShowOptionPicker(
        countries = countryState.countries,
        loading = countryState.isLoading,
        errorMessage = countryState.errorMessage,
        saving = false,
        selectedId = form.form.countryId,
        selectedName = form.form.country,
        onRetry = countryPickerViewModel::loadCountries,
        onSelect = { id ->
            countryState.countries.firstOrNull { it.id == id }?.let { country ->
                addressViewModel.setCountry(country)
                navController.navigate(WelviRoRoute.SelectState)
            }
        },
        onDismiss = { navController.popBackStack() },
    )
}
