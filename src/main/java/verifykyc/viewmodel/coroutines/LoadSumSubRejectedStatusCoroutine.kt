package verifykyc.viewmodel.coroutines

import app.core.util.UiState
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import kotlinx.coroutines.flow.update

suspend fun loadSumSubRejectedStatusCoroutine(viewModel: VerifyKycViewModel) {
    // isLoading is reset on both Success and Error. On Error the status becomes null, so an
    // earlier rejection is not kept.
    viewModel.mutableState.update { it.copy(isLoading = true) }
    when (val result = viewModel.localeRepository.repository.loadSumSubRejectedStatus()) {
        UiState.Loading -> Unit
        is UiState.Success -> viewModel.mutableState.update { current ->
            current.copy(isLoading = false, sumSubRejectedStatus = result.data)
        }
        is UiState.Error -> viewModel.mutableState.update { current ->
            current.copy(isLoading = false, sumSubRejectedStatus = null)
        }
    }
}
