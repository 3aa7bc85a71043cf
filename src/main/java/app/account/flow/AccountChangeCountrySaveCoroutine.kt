/*
 * Saves a country chosen by the caller, passed in through the constructor rather than read from
 * state, by sending its id to countryUpdater while isSaving is set.
 */
package app.account.flow

import app.account.Country
import app.account.callbacks.AccountFlowAction2
import com.lordavo.app.feature.account.viewmodel.AccountChangeCountryViewModel
import kotlinx.coroutines.flow.update
import app.core.util.UiState

class AccountChangeCountrySaveCoroutine(
    private val viewModel: AccountChangeCountryViewModel,
    private val country: Country,
    private val onSaved: AccountFlowAction2,
) {
    suspend operator fun invoke() {
        viewModel.mutableState.update { it.copy(isSaving = true) }
        when (val r = viewModel.countryUpdater(countryId = country.id)) {
            is UiState.Success -> {
                // Unlike the address and city savers, success clears isSaving and copies the
                // country's name and id into state before onSaved runs, so the screen reflects the
                // new choice.
                viewModel.mutableState.update { it.copy(isSaving = false, countryName = country.name, countryId = country.id) }
                onSaved.invoke()
            }
            is UiState.Error -> {
                viewModel.mutableState.update { it.copy(isSaving = false) }
                viewModel.reportError(r.message)
            }
            // A Loading result leaves isSaving set and does nothing else.
            UiState.Loading -> {}
        }
    }
}
