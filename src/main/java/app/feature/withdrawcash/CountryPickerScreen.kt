/*
 * Shows a list of countries inside the withdraw-cash flow and writes the chosen one into the
 * settings view model that the whole flow shares. That shared view model comes from the
 * WithdrawCashFlow graph entry, so the editor screen that opened this picker sees the same state.
 * This screen's own CountryPickerViewModel supplies the country list, the loading flag and the
 * error message. Choosing a country or dismissing the picker pops this screen off the back stack.
 */
package app.feature.withdrawcash

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.chart.ShowOptionPicker
import com.lordavo.app.feature.verifykyc.viewmodel.CountryPickerViewModel
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel
import com.lordavo.app.navigation.routes.GraphRoute

/**
 * Holds the NavController, and invoke lets an instance be called like a composable function from a
 * navigation destination.
 */
class CountryPickerScreen(
    private val navController: NavController,
) {

    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        val backStackEntry = navBackStackEntry
        val navController = navController

        // 1. Find the parent flow backStackEntry from the NavController
        val parentEntry = remember(backStackEntry) {
            // Use the @Serializable GraphRoute.WithdrawCashFlow directly
            navController.getBackStackEntry<GraphRoute.WithdrawCashFlow>()
        }

        // 2. ViewModel scoped to the found parentEntry
        val parentViewModel: WithdrawalSettingsViewModel = hiltViewModel(parentEntry)

        // 3. Detail ViewModel (tied to the current screen)
        val countryPickerViewModel: CountryPickerViewModel = hiltViewModel()

        // Both flows are collected with awareness of the lifecycle, and reading .value below makes
        // the picker recompose whenever either state changes.
        val parentState = parentViewModel.state.collectAsStateWithLifecycle()
        val pickerState = countryPickerViewModel.state.collectAsStateWithLifecycle()

        // The current choice is highlighted from the parent state, not from the picker state.
        // Retry reloads only this screen's list. On select, the id is looked up in the list loaded
        // at that moment; if nothing matches, the parent is left unchanged, but the screen still
        // pops.
        ShowOptionPicker(
            countries = pickerState.value.countries,
            loading = pickerState.value.isLoading,
            errorMessage = pickerState.value.errorMessage,
            saving = parentState.value.saving,
            onRetry = countryPickerViewModel::loadCountries,
            selectedId = parentState.value.countryId,
            selectedName = parentState.value.countryName,
            onSelect = { id ->
                pickerState.value.countries.firstOrNull { it.id == id }?.let(parentViewModel::onEditorCountryChanged)
                navController.popBackStack()
            },
            onDismiss = {
                navController.popBackStack()
            },
        )
    }
}
