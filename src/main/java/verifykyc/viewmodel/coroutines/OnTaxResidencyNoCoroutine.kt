/*
 * Records a No answer to the tax residency question through the document repository, with
 * isUpdatingTaxResidency set for the duration of the call. On success it hides the dialog and
 * refreshes the tier. On failure the dialog stays open and the error is reported, using a string
 * resource when the message is blank.
 */
package verifykyc.viewmodel.coroutines

import app.core.util.UiState
import app.ui.components.StatusKind
import com.lordavo.app.R
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import kotlinx.coroutines.flow.update

suspend fun onTaxResidencyNoCoroutine(viewModel: VerifyKycViewModel) {
    viewModel.mutableState.update { it.copy(isUpdatingTaxResidency = true) }
    when (val result = viewModel.documentRepository.repository.setResidentStatus(false)) {
        // A Loading result changes nothing, so isUpdatingTaxResidency would stay true.
        UiState.Loading -> Unit
        is UiState.Success -> {
            viewModel.mutableState.update { it.copy(isTaxResidencyDialogVisible = false, isUpdatingTaxResidency = false) }
            // The tier is refetched (SSN owed only while the question is unanswered) before the
            // success event is emitted.
            viewModel.fetchTier(false)
            viewModel.mutableSuccess.emit(Unit)
        }
        is UiState.Error -> {
            viewModel.mutableState.update { it.copy(isUpdatingTaxResidency = false) }
            viewModel.report(result.message.ifBlank { viewModel.resources.getString(R.string.committee_locale_failed_status) }, StatusKind.ERROR)
        }
    }
}
