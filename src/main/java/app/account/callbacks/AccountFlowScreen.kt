/*
 * Shows the account overview form from the state of the view model scoped to the flow entry, and
 * reloads that state on every resume. Each row tap navigates to its own edit route.
 */
package app.account.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.account2.AccountFlowState.AccountState
import account.ui.PasskeyForm
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import com.lordavo.app.navigation.routes.AccountRoute

@Composable
fun AccountFlowScreen(navController: NavHostController, entry: NavBackStackEntry) {
    // Scoping the view model to the flow entry lets the edit screens share this instance.
    val accountFlowEntry = remember(entry) { navController.findAccountFlowEntry(entry) }
    val viewModel = hiltViewModel<AccountFlowViewModel>(accountFlowEntry)
    // Any emitted state that is not an AccountState renders as a default AccountState instead of
    // failing the cast.
    val state = viewModel.stateFlow.collectAsStateWithLifecycle().value as? AccountState ?: AccountState()

    // Runs on each resume, including the return from an edit screen, so changes made there show
    // up.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.refreshHome(false)
    }

    val isLoading = state.isLoading
    val snapshot = state.account
    // Counts as loading only before any snapshot exists. For example, isLoading true with a
    // snapshot present gives false, so autofill stays on during a refresh.
    val isAccountLoading = isLoading && snapshot == null

    PasskeyForm(
        account = snapshot,
        autofillEnabled = !isAccountLoading,
        onProfile = { navController.navigate(AccountRoute.EditAvatar) },
        onDisplayName = { navController.navigate(AccountRoute.ChangeName) },
        onPhone = { navController.navigate(AccountRoute.ChangePhone) },
        onTimeZone = { navController.navigate(AccountRoute.ChangeTimeZone) },
        onCountry = { navController.navigate(AccountRoute.ChangeCountry) },
        onState = { navController.navigate(AccountRoute.ChangeState) },
        onCity = { navController.navigate(AccountRoute.ChangeCity) },
        onAddress1 = { navController.navigate(AccountRoute.ChangeAddress1) },
        onAddress2 = { navController.navigate(AccountRoute.ChangeAddress2) },
        onPasskey = { navController.navigate(AccountRoute.PasskeysDevices) },
    )
}

