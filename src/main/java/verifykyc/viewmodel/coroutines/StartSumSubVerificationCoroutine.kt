/*
 * Runs the SumSub verification flow from an activity and folds its outcome into the view model
 * state. isStartingSumSub is set for the call. On success the tier, the other screen data and the
 * rejected status are reloaded. On failure an error is reported, using a string resource when the
 * message is blank.
 */
package verifykyc.viewmodel.coroutines

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import app.core.util.UiState
import app.ui.components.StatusKind
import com.lordavo.app.R
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun startSumSubVerificationCoroutine(viewModel: VerifyKycViewModel, activity: ComponentActivity) {
    // isSumSubCompleted is cleared first so that a result from an earlier run does not show while
    // this one is pending.
    viewModel.mutableState.update { it.copy(isStartingSumSub = true, isSumSubCompleted = false) }
    when (
        val result = viewModel.launchVerification(
            activity,
            viewModel::handleAction
        )
    ) {
        UiState.Loading -> Unit
        is UiState.Success -> {
            viewModel.mutableState.update { it.copy(isStartingSumSub = false) }
            // The check may have verified the user: the statuses read the user reloaded here.
            viewModel.fetchTierInto(showLoading = false)
            viewModel.refreshAll()
            // Launched rather than awaited, so this function returns before the rejected status
            // has loaded.
            viewModel.viewModelScope.launch { loadSumSubRejectedStatusCoroutine(viewModel) }
        }
        is UiState.Error -> {
            viewModel.mutableState.update { it.copy(isStartingSumSub = false, isSumSubCompleted = false) }
            viewModel.report(result.message.ifBlank { viewModel.resources.getString(R.string.committee_document_failed) }, StatusKind.ERROR)
        }
    }
}
