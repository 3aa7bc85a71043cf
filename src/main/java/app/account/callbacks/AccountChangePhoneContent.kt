/*
 * Shows the phone number picker inside the account flow. The screen's view model holds the country
 * and national digits that the picker edits. On save, the flow-wide view model from the enclosing
 * entry reloads the profile before the screen pops.
 */
package app.account.callbacks

import account.ui.SettingsDialogs
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lordavo.app.feature.account.viewmodel.AccountChangePhoneViewModel
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel

class AccountChangePhoneContent(val navigator: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val parentEntry = remember(entry) { findAccountFlowEntry(navigator, entry) }
        // Resolved against the parent entry so that refreshHome reaches the view model shared by
        // the flow's screens.
        val accountFlowViewModel = hiltViewModel<AccountFlowViewModel>(parentEntry)
        val viewModel = hiltViewModel<AccountChangePhoneViewModel>()
        val state by viewModel.state.collectAsStateWithLifecycle()
        // The two setters write into the view model, whose state feeds the new values back here.
        // Back pops without saving.
        SettingsDialogs.showAccountPicker(
            state.phoneCountry,
            state.phoneNationalDigits,
            state.isLoading,
            state.isSaving,
            viewModel::setPhoneNationalDigits,
            viewModel::setPhoneCountry,
            // Saved: the flow reloads the profile, then this screen pops.
            { viewModel.save { accountFlowViewModel.refreshHome(true); navigator.popBackStack() } },
            { navigator.popBackStack() }
        )
    }
}
