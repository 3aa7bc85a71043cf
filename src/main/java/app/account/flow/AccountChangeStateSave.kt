/*
 * Saves the trimmed state text through the repository, setting isSaving first; on error it clears
 * the flag and reports the message, and on success it calls onSuccess.
 */
package app.account.flow

import app.core.util.UiState
import com.lordavo.app.feature.account.viewmodel.AccountChangeStateViewModel
import kotlinx.coroutines.flow.update

suspend fun accountChangeStateSave(viewModel: AccountChangeStateViewModel, onSuccess: () -> Unit) {
    // Trimmed so surrounding spaces are not sent.
    val state = viewModel.state.value.state.trim()
    viewModel.mutableState.update { it.copy(isSaving = true) }
    when (val result = viewModel.stateRepository(state = state)) {
        is UiState.Success -> onSuccess()
        is UiState.Error -> {
            viewModel.mutableState.update { it.copy(isSaving = false) }
            viewModel.reportError(result.message)
        }
        UiState.Loading -> Unit
    }
}
