/*
 * Renders the change-name dialog. Edits go to a view model scoped to this screen. A successful
 * submit patches the account flow's cached profile names and then pops back.
 */
package app.account.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lordavo.app.feature.account.viewmodel.AccountChangeNameViewModel
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import account.ui.SettingsDialogs

@Composable
fun AccountChangeNameScreen(navController: NavHostController, entry: NavBackStackEntry) {
    // The flow view model is resolved from the account flow's entry, not this one, so the name
    // update reaches the same instance the account screen reads.
    val accountFlowEntry = remember(entry) { navController.findAccountFlowEntry(entry) }
    val accountFlowViewModel = hiltViewModel<AccountFlowViewModel>(accountFlowEntry)
    val viewModel = hiltViewModel<AccountChangeNameViewModel>()
    val state = viewModel.state.collectAsStateWithLifecycle().value

    SettingsDialogs.showChoiceDialog(
        state.firstName,
        state.lastName,
        state.isLoading,
        state.isSaving,
        viewModel::setFirstName,
        viewModel::setLastName,
        {
            viewModel.onSubmit {
                // If the cached names cannot be patched in place, it falls back to a home refresh
                // before leaving.
                if (!accountFlowViewModel.updateCachedProfileNames(viewModel.previewFullName)) {
                    accountFlowViewModel.refreshHome(false)
                }
                navController.popBackStack()
            }
        },
        { navController.popBackStack() }
    )
}
