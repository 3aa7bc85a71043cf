package app.account.flow

import app.account.callbacks.AccountFlowNavCallback
import app.core.util.UiState
import app.phone.PhoneNumbers
import com.lordavo.app.feature.account.viewmodel.AccountChangePhoneViewModel
import kotlinx.coroutines.flow.update

suspend fun accountChangePhoneSave(
    viewModel: AccountChangePhoneViewModel,
    onSuccess: AccountFlowNavCallback
) {
    // State is read once, before isSaving is set, so later edits don't change the saved phone.
    val state = viewModel.state.value
    viewModel.state.update { it.copy(isSaving = true) }
    val phone = PhoneNumbers.format(state.phoneCountry, state.phoneNationalDigits)
    when (val result = viewModel.phoneRepository.updateProfile(null, null, phone)) {
        is UiState.Success -> onSuccess()
        is UiState.Error -> {
            // Only errors clear isSaving; on success it stays true.
            viewModel.state.update { it.copy(isSaving = false) }
            viewModel.handleError(result.message)
        }
        UiState.Loading -> Unit
    }
}
