/*
 * Saves the second address line by trimming the edited text from state, setting isSaving, and
 * awaiting addressUpdater with only line2 supplied.
 */
package app.account.flow

import com.lordavo.app.feature.account.viewmodel.AccountChangeAddress2ViewModel
import kotlinx.coroutines.flow.update
import app.core.util.UiState

class AccountChangeAddress2SaveCoroutine(
    private val viewModel: AccountChangeAddress2ViewModel,
    private val onSaved: () -> Unit,
) {
    suspend operator fun invoke() {
        // Leading and trailing whitespace is dropped, so "  Apt 4 " is sent as "Apt 4".
        val trimmedAddress = viewModel.mutableState.value.address2.trim()
        viewModel.mutableState.update { it.copy(isSaving = true) }
        // Success leaves isSaving true and runs onSaved; error clears isSaving and reports the
        // message.
        when (val r = viewModel.addressUpdater(line2 = trimmedAddress)) {
            is UiState.Success<*> -> onSaved.invoke()
            is UiState.Error -> {
                viewModel.mutableState.update { it.copy(isSaving = false) }
                viewModel.reportError(r.message)
            }
            UiState.Loading -> {}
        }
    }
}
