/*
 * Saves the city by trimming the edited text from state, setting isSaving, and awaiting
 * cityUpdater.
 */
package app.account.flow

import com.lordavo.app.feature.account.viewmodel.AccountChangeCityViewModel
import kotlinx.coroutines.flow.update
import app.core.util.UiState

class AccountChangeCitySaveCoroutine(
    private val viewModel: AccountChangeCityViewModel,
    private val onSaved: () -> Unit,
) {
    suspend operator fun invoke() {
        val trimmedCity = viewModel.mutableState.value.city.trim()
        viewModel.mutableState.update { it.copy(isSaving = true) }
        // Success leaves isSaving true and hands off to onSaved; error clears isSaving and passes
        // the message to reportError; Loading changes nothing.
        when (val r = viewModel.cityUpdater(city = trimmedCity)) {
            is UiState.Success<*> -> onSaved.invoke()
            is UiState.Error -> {
                viewModel.mutableState.update { it.copy(isSaving = false) }
                viewModel.reportError(r.message)
            }
            UiState.Loading -> {}
        }
    }
}
