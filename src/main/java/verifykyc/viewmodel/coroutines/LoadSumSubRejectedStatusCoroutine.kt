package verifykyc.viewmodel.coroutines

import app.core.util.UiState
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import kotlinx.coroutines.flow.update

suspend fun loadSumSubRejectedStatusCoroutine(viewModel: VerifyKycViewModel) {
    // loading is reset on both Success and Error. On Error the status becomes null, so an
    // earlier rejection is not kept.
    viewModel.mutableState.update { it.copy(loading = true) }
    when (val result = viewModel.localeRepository.repository.getRejectedStatus()) {
        UiState.Loading -> Unit
        is UiState.Success -> viewModel.mutableState.update { current ->
            current.copy(loading = false, rejectedStatus = result.data)
        }
        is UiState.Error -> viewModel.mutableState.update { current ->
            current.copy(loading = false, rejectedStatus = null)
        }
    }
}
