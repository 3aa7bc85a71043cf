/*
 * Shows the passkey devices list and a delete confirmation dialog. The PasskeysViewModel is scoped
 * to the AccountRoute.PasskeysDevices back stack entry, so this screen and the verify screen share
 * one instance. Its navigation events go through PasskeysEventsEffect, and it is told on each
 * resume. The credential picked for deletion survives configuration changes until it is confirmed
 * or dismissed.
 */
package app.passkey.flow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.ui.Modifier
import app.chart.ConfirmDialog
import app.devices.DevicesContent
import com.lordavo.app.R
import com.lordavo.app.feature.passkey.viewmodel.PasskeysViewModel
import com.lordavo.app.navigation.routes.AccountRoute

@Composable
fun PasskeysDevicesScreen(navController: NavHostController, entry: NavBackStackEntry?) {
    // The lookup runs again only when entry changes; getBackStackEntry throws if PasskeysDevices
    // is not on the back stack.
    val parentEntry = remember(entry) {
        navController.getBackStackEntry<AccountRoute.PasskeysDevices>()
    }
    val viewModel: PasskeysViewModel = hiltViewModel(parentEntry)
    val state by viewModel.state.collectAsStateWithLifecycle()
    val removingCredentialId by viewModel.removingCredentialIdFlow.collectAsStateWithLifecycle()

    PasskeysEventsEffect(navController = navController, viewModel = viewModel)

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.onResume()
    }

    // Null means no dialog is shown; a credential id opens the dialog for that credential.
    var pendingDeleteCredentialId by rememberSaveable { mutableStateOf<String?>(null) }

    DevicesContent(
        devices = state,
        onSelect = { credentialId -> pendingDeleteCredentialId = credentialId },
        onClick = { navController.popBackStack() },
        onAddClick = viewModel::beginAddPasskeyFlow
    )

    // Cancel, long click and confirm all clear the pending id, so the dialog closes at once, even
    // while the delete is still running.
    pendingDeleteCredentialId?.let { credentialId ->
        ConfirmDialog(
            modifier = Modifier,
            onAction = { pendingDeleteCredentialId = null },
            onLongClick = { pendingDeleteCredentialId = null },
            onClick = {
                viewModel.deleteCredential(credentialId)
                pendingDeleteCredentialId = null
            },
            enabled = true,
            label = stringResource(R.string.delete_passkey_title),
            hint = stringResource(R.string.delete_passkey_message),
            pressed = removingCredentialId == credentialId,
            focused = true
        )
    }
}
