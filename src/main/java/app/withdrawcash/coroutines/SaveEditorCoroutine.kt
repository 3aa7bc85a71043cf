/*
 * Submits the editor's request and sets saving around the call. On success it shows the added
 * message, clears errors, reloads, and then passes the returned item to onSaved. Errors are only
 * reported.
 */
package app.withdrawcash.coroutines

import com.lordavo.app.R
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel
import app.filter.EditorState
import app.state.WithdrawalSettingItem
import kotlinx.coroutines.flow.update
import app.core.util.UiState
import app.ui.components.StatusKind
import app.state.WithdrawalSettingMetadata

suspend fun WithdrawalSettingsViewModel.saveEditor(
        editorState: EditorState,
        editorRequest: WithdrawalSettingMetadata,
        onSaved: (WithdrawalSettingItem) -> Unit
    ) {
        mutableState.update { it.copy(saving = true) }
        val methodId = editorState.editorMethod
        // A non-null editorMethod is sent through sendSecond with that id. Otherwise sendFirst
        // uses editorItemId.
        val result = if (methodId != null) {
            walletRepository.sendSecond(methodId, editorRequest)
        } else {
            walletRepository.sendFirst(editorState.editorItemId, editorRequest)
        }
        // Saving is reset before the result is examined, so it is cleared for every outcome.
        mutableState.update { it.copy(saving = false) }
        when (result) {
            is UiState.Success -> {
                report(settingsRepository.getString(R.string.saved_method_added), StatusKind.SUCCESS)
                clearError()
                load()
                onSaved(result.data)
            }

            is UiState.Error -> reportError(result.message)
            UiState.Loading -> Unit
        }
    }
