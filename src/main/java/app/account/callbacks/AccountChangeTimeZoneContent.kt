package app.account.callbacks

import account.ui.SettingsDialogs
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.account.flow.accountChangeTimeZoneSave
import app.account2.AccountFlowState
import app.core.util.UiState
import com.lordavo.app.feature.account.viewmodel.AccountChangeTimeZoneViewModel
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel

/**
 * Shows the change-time-zone dialog. It reads the current zone from AccountFlowViewModel and saves
 * through a screen-level AccountChangeTimeZoneViewModel.
 */
class AccountChangeTimeZoneContent(val navigator: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val parentEntry = remember(entry) { findAccountFlowEntry(navigator, entry) }
        val accountFlowViewModel = hiltViewModel<AccountFlowViewModel>(parentEntry)
        // Default account state while the flow holds none
        val accountState = accountFlowViewModel.stateFlow.collectAsStateWithLifecycle().value as? AccountFlowState.AccountState
            ?: AccountFlowState.AccountState()
        val sliderViewModel = hiltViewModel<AccountChangeTimeZoneViewModel>()
        val saveStatus = sliderViewModel.state.collectAsStateWithLifecycle().value.saveStatus
        // With no snapshot, or no display value in it, the dialog gets an empty string instead of
        // null. The dialog shows as busy only while the status is Loading.
        SettingsDialogs.showInputDialog(
            accountState.account?.timeZoneDisplay ?: "",
            saveStatus is UiState.Loading,
            { zone -> accountChangeTimeZoneSave(sliderViewModel, zone as String?) },
            { navigator.popBackStack() },
        )
        // Once the new time zone is saved, refresh the flow, go back and clear the save status
        LaunchedEffect(saveStatus, accountFlowViewModel, navigator, sliderViewModel) {
            AccountChangeTimeZoneEffect(saveStatus, accountFlowViewModel, navigator, sliderViewModel)()
        }
    }
}
