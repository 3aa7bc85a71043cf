/*
 * Renders the account hub screen and connects its buttons to navigation, to the account flow view
 * model and to three confirmation dialogs. Account data comes from the flow view model's state.
 * The setup-completion dialog reads a separate view model, and saveable local flags decide which
 * dialog is shown. Resuming the screen reloads account data and, while the setup dialog is open,
 * its data too.
 */
package app.account.callbacks

import app.account2.AccountFlowState
import accountui.AccountFlowContent
import accountui.BiometricDialog
import accountui.CompleteAccountSetupDialog
import accountui.LogoutDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import com.lordavo.app.feature.account.viewmodel.CompleteAccountSetupViewModel
import com.lordavo.app.navigation.routes.AccountRoute
import app.core.util.ContextUtils.findFragmentActivity

@Composable
internal fun AccountFlowScreen2(
    navigator: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // The account flow view model is scoped to the flow's own back stack entry
    val flowEntry = remember(backStackEntry) { findAccountFlowEntry(navigator, backStackEntry) }
    // Because flowEntry is remembered per backStackEntry, the view model resolves from the same
    // owner across recompositions.
    val viewModel = hiltViewModel<AccountFlowViewModel>(flowEntry)
    // Any state that is not Content falls back to a default Content, so the screen renders default
    // values instead of nothing.
    val flowState =
        ((viewModel.accountState.collectAsStateWithLifecycle().value as? AccountFlowState.Content)
            ?: AccountFlowState.Content())
    val activity = findFragmentActivity(LocalContext.current)
    // Saveable flags keep an open dialog open across configuration changes. Each is set true by a
    // button and false by the dialog's own actions.
    var showLogoutDialog by rememberSaveable { mutableStateOf(false) }
    var showBiometricDialog by rememberSaveable { mutableStateOf(false) }
    var showCompleteSetupDialog by rememberSaveable { mutableStateOf(false) }
    // Unlike the flow view model, this one uses the default owner, which is the current back stack
    // entry.
    val completeSetup = hiltViewModel<CompleteAccountSetupViewModel>()
    val completeSetupState = completeSetup.state.collectAsStateWithLifecycle()
    AccountFlowEventsEffect(navigator, viewModel)
    // Each resume, for example returning from a pushed screen, reloads account data. Setup data
    // reloads only while its dialog is showing.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.refresh()
        if (showCompleteSetupDialog) {
            completeSetup.refresh()
        }
    }
    // Most callbacks are positional, so their order must match AccountFlowContent's parameter
    // list. Swapping two lambdas still compiles but connects the wrong buttons.
    AccountFlowContent(
        flowState.title,
        flowState.subtitle,
        flowState.avatarInitials,
        { navigator.popBackStack() },
        { navigator.navigate(AccountRoute.TwoFactorSettings) },
        { navigator.navigate(AccountRoute.TwoFactorQrSetup(forced = false)) },
        {
            // Refresh before showing so the dialog does not open with stale setup data.
            completeSetup.refresh()
            showCompleteSetupDialog = true
        },
        { navigator.navigate(AccountRoute.TwoFactorQrSetup(forced = true)) },
        { navigator.navigateUp() },
        flowState.twoFactorEnabled,
        flowState.biometricEnabled,
        flowState.transactionsTwoFaEnabled,
        flowState.isLoading,
        { showLogoutDialog = true },
        { enabled: Boolean ->
            if (enabled) {
                // Turning biometrics on toggles at once. Turning it off first asks for
                // confirmation through the dialog.
                viewModel.toggleBiometric(activity)
            } else {
                showBiometricDialog = true
            }
        },
        viewModel::setTransactionsTwoFaEnabled,
        { navigator.popBackStack() },
        onProfile = { navigator.navigate(AccountRoute.AccountInformation) },
        onChangePassword = { navigator.navigate(AccountRoute.ChangePassword) },
        onSupportTickets = { navigator.navigate(AccountRoute.SupportTickets) },
        onLiveChat = { navigator.navigate(AccountRoute.SupportLiveChat) },
    )
    if (showLogoutDialog) {
        LogoutDialog(
            flowState.logoutMessage,
            viewModel::confirmLogout,
            { showLogoutDialog = false }
        )
    }
    if (showBiometricDialog) {
        BiometricDialog(
            flowState.biometricEnabled,
            {
                // The dialog closes before the toggle runs.
                showBiometricDialog = false
                viewModel.toggleBiometric(activity)
            },
            { showBiometricDialog = false }
        )
    }
    if (showCompleteSetupDialog) {
        CompleteAccountSetupDialog(
            completeSetupState.value,
            { showCompleteSetupDialog = false },
            {
                // Each action reads completeSetupState.value when clicked, so navigation uses the
                // latest setup state rather than the one from when the dialog opened.
                showCompleteSetupDialog = false
                openCompleteSetup(navigator, completeSetupState.value)
            },
            {
                showCompleteSetupDialog = false
                openVerification(navigator, completeSetupState.value)
            },
            {},
            { showCompleteSetupDialog = false },
            null
        )
    }
}
