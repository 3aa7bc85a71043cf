/*
 * Shows the country picker inside the account flow. The screen's own view model supplies the
 * countries, the current choice and the loading, error and saving flags, and it reloads them each
 * time the screen resumes. A pick starts the save, which is handed the flow-wide view model taken
 * from the enclosing account flow entry.
 */
package app.account.callbacks

import account.ui.SettingsDialogs
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.account.flow.AccountChangeCountrySaveCoroutine
import com.lordavo.app.feature.account.viewmodel.AccountChangeCountryViewModel
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import kotlinx.coroutines.launch

class AccountChangeCountryContent(val navigator: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // findAccountFlowEntry runs again only when the entry changes, not on every recomposition.
        val parentEntry = remember(entry) { findAccountFlowEntry(navigator, entry) }
        // Scoped to the parent entry, so this is the same instance the other account flow screens
        // get.
        val stateViewModel = hiltViewModel<AccountFlowViewModel>(parentEntry)
        // With no owner given, this view model is scoped to this screen's own entry.
        val editProfileViewModel = hiltViewModel<AccountChangeCountryViewModel>()
        val state by editProfileViewModel.state.collectAsStateWithLifecycle()
        // Reloads on every resume, including a return from the background, not only on first
        // composition.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { editProfileViewModel.refresh() }
        // The picker reports the chosen country's id; the save refreshes the flow and goes back.
        SettingsDialogs.showListDialog(
            state.countryId, state.countryName, state.loadError, state.countries,
            editProfileViewModel::refresh, { navigator.popBackStack() },
            { id ->
                state.countries.find { it.id == id }?.let { country ->
                    editProfileViewModel.viewModelScope.launch {
                        // Runs in the view model's scope, so leaving composition does not cancel
                        // the save. An id that matches no listed country starts nothing.
                        AccountChangeCountrySaveCoroutine(editProfileViewModel, country, AccountFlowAction2(stateViewModel, navigator, 0))()
                    }
                }
            },
            state.isLoading, state.isSaving,
        )
    }
}
