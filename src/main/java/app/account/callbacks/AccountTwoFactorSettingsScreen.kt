/*
 * Hosts the two-factor settings screen, reloading settings whenever it resumes and forwarding the
 * method choice and the transactions toggle straight to its view model.
 */
package app.account.callbacks

import account.ui.TwoFactorScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.lordavo.app.feature.account.viewmodel.AccountTwoFactorSettingsViewModel

@Composable
fun AccountTwoFactorSettingsScreen(navController: NavController) {
    val viewModel = hiltViewModel<AccountTwoFactorSettingsViewModel>()
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Runs on every ON_RESUME, including the first, so settings are refreshed after coming back
    // from any screen pushed on top.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.loadSettings()
    }

    // onSubmit reads state when tapped, so onSave receives the value current at that moment rather
    // than the one from an earlier composition.
    TwoFactorScreen(
        state = state,
        onCancel = { onCancel(navController) },
        onInfo = { onGoToVerification(navController) },
        onMethodSelected = viewModel::onMethodSelected,
        onToggle = viewModel::onRequireTransactionsToggled,
        onSubmit = { onSave(navController, state) }
    )
}
