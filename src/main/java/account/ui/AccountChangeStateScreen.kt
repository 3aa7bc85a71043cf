/*
 * Binds a Hilt-supplied view model to a dialog: its state flow is collected with lifecycle
 * awareness, and the state, the loading and saving flags, setState and save are passed into
 * SettingsDialogs.showInfoDialog.
 */
package account.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lordavo.app.feature.account.viewmodel.AccountChangeStateViewModel

@Composable
fun AccountChangeStateScreen(
    model: AccountChangeStateViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onDone: (() -> Unit)?
) {
    val uiState by model.state.collectAsStateWithLifecycle()

    SettingsDialogs.showInfoDialog(
        state = uiState.state,
        isLoading = uiState.isLoading,
        isSaving = uiState.isSaving,
        onUpdate = model::setState ,
        onSave = { model.save(onDone, onBack) },
        onBack = onBack
    )
}
