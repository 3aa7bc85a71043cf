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
import com.lordavo.app.R
import com.lordavo.app.feature.passkey.viewmodel.PasskeysViewModel
import com.lordavo.app.navigation.routes.AccountRoute

@Composable
fun PasskeysDevicesScreen(navController: NavHostController, entry: NavBackStackEntry?) {
    // Scoped to the PasskeysDevices entry so this screen and the verify screen share one view
    // model; getBackStackEntry throws if that route is not on the back stack.
    val parentEntry = remember(entry) {
        navController.getBackStackEntry<AccountRoute.PasskeysDevices>()
    }
    val viewModel: PasskeysViewModel = hiltViewModel(parentEntry)
    val state by viewModel.state.collectAsStateWithLifecycle()
    val removingCredentialId by viewModel.removingCredentialIdFlow.collectAsStateWithLifecycle()

    PasskeysEventsEffect(navController = navController, viewModel = viewModel)

    // Runs on every resume, including returns from screens pushed above this one.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.onResume()
    }

    // Saveable so a pending confirmation survives configuration changes; null means no panel is
    // shown.
    var pendingDeleteCredentialId by rememberSaveable { mutableStateOf<String?>(null) }

    DevicesContent(
        state = state,
        onDeleteRequested = { credentialId -> pendingDeleteCredentialId = credentialId },
        onBackClicked = { navController.popBackStack() },
        onAddPasskeyClicked = viewModel::beginAddPasskeyFlow
    )

    // The panel is tied to one credential id, captured when the delete was requested.
    pendingDeleteCredentialId?.let { credentialId ->
        AnimatedPanel(
            onDismiss = { pendingDeleteCredentialId = null },
            onConfirm = {
                viewModel.deleteCredential(credentialId)
                pendingDeleteCredentialId = null
            },
            title = stringResource(R.string.delete_passkey_title),
            message = stringResource(R.string.delete_passkey_message),
            confirmText = stringResource(R.string.delete_passkey_confirm),
            dismissText = stringResource(R.string.delete_passkey_cancel),
            isConfirming = removingCredentialId == credentialId
        )
    }
}
