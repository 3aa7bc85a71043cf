/*
 * Records a Yes answer to the tax residency question and follows the same steps as the No answer,
 * with isUpdatingTaxResidency set for the call. On success it hides the dialog and refetches the
 * tier with true. On failure the dialog stays open and the repository message is reported, with a
 * fixed text when it is blank.
 */
package verifykyc.viewmodel.coroutines

import app.core.util.UiState
import app.ui.components.StatusKind
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import kotlinx.coroutines.flow.update

suspend fun onTaxResidencyYesCoroutine(viewModel: VerifyKycViewModel) {
    viewModel.mutableState.update { it.copy(isUpdatingTaxResidency = true) }
    when (val result = viewModel.documentRepository.repository.setResidentStatus(true)) {
        UiState.Loading -> Unit
        is UiState.Success -> {
            viewModel.mutableState.update { it.copy(isTaxResidencyDialogVisible = false, isUpdatingTaxResidency = false) }
            // Unlike the No answer, this refetch asks for the SSN proof unless it was given.
            viewModel.fetchTier(true)
            viewModel.mutableError.emit(Unit)
        }
        is UiState.Error -> {
            viewModel.mutableState.update { it.copy(isUpdatingTaxResidency = false) }
            viewModel.report(result.message.ifBlank { "Unable to update tax residency." }, StatusKind.ERROR)
        }
    }
}
