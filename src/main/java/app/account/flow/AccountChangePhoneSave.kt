/*
 * Saves the edited phone number: sets isSaving, formats country and national digits into one
 * number, submits it, then calls onSuccess or clears isSaving and reports the error.
 */
package app.account.flow

import app.core.util.UiState
import phone.PhoneFormatter
import com.lordavo.app.feature.account.viewmodel.AccountChangePhoneViewModel
import kotlinx.coroutines.flow.update

suspend fun accountChangePhoneSave(
    viewModel: AccountChangePhoneViewModel,
    onSuccess: () -> Unit
) {
    val state = viewModel.state.value
    viewModel.mutableState.update { it.copy(isSaving = true) }
    val phone = PhoneFormatter.format(state.phoneCountry, state.phoneNationalDigits)
    // On success isSaving is left true; onSuccess decides what follows.
    when (val result = viewModel.phoneRepository(null, null, phone)) {
        is UiState.Success -> onSuccess()
        is UiState.Error -> {
            viewModel.mutableState.update { it.copy(isSaving = false) }
            viewModel.reportError(result.message)
        }
        UiState.Loading -> Unit
    }
}
