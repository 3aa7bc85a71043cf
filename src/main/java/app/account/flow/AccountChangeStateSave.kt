package app.account.flow

import app.core.util.UiState
import com.lordavo.app.feature.account.viewmodel.AccountChangeStateViewModel
import kotlinx.coroutines.flow.update

suspend fun accountChangeStateSave(viewModel: AccountChangeStateViewModel, onSuccess: () -> Unit) {
    // Trimmed before saving, so surrounding whitespace is never sent.
    val state = viewModel.state.value.state.trim()
    viewModel.state.update { it.copy(isSaving = true) }
    when (val result = viewModel.stateRepository.updateProfile(state = state)) {
        is UiState.Success -> onSuccess()
        is UiState.Error -> {
            // Only errors clear isSaving; on success it stays true.
            viewModel.state.update { it.copy(isSaving = false) }
            viewModel.handleError(result.message)
        }
        UiState.Loading -> Unit
    }
}
