/*
 * Shows the two-factor verification form, bound to the same PasskeysViewModel as the devices
 * screen because both scope it to the PasskeysDevices back stack entry. Code edits, sending the
 * email code and submitting go straight to the view model. This screen also handles its navigation
 * events, and back just pops.
 */
package app.passkey.flow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lordavo.app.feature.passkey.viewmodel.PasskeysViewModel
import com.lordavo.app.navigation.routes.AccountRoute

@Composable
fun PasskeysVerifyScreen(navController: NavHostController, entry: NavBackStackEntry?) {
    val parentEntry = remember(entry) {
        navController.getBackStackEntry<AccountRoute.PasskeysDevices>()
    }
    val viewModel: PasskeysViewModel = hiltViewModel(parentEntry)
    val state by viewModel.uiStateFlow.collectAsStateWithLifecycle()

    // Without this, events emitted while the verify screen is shown would have no collector tied
    // to this composition.
    PasskeysEventsEffect(navController = navController, viewModel = viewModel)

    TwoFactorContent(
        state = state,
        onEmailCodeChange = viewModel::onEmailCodeChanged,
        onTotpCodeChange = viewModel::onTotpCodeChanged,
        onSendEmailCodeClicked = viewModel::onSendEmailCodeClicked,
        onConfirmVerificationClicked = viewModel::submitVerification,
        onBackClicked = { navController.popBackStack() }
    )
}
