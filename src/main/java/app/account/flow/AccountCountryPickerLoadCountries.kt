/*
 * Loads the country list into picker state, setting isLoading and clearing loadError first;
 * success stores the countries, and failure stores the message in loadError and also reports it.
 */
package app.account.flow

import app.core.util.UiState
import com.lordavo.app.feature.account.viewmodel.AccountCountryPickerViewModel
import kotlinx.coroutines.flow.update

suspend fun accountCountryPickerLoadCountries(viewModel: AccountCountryPickerViewModel) {
    // Clearing loadError first lets a retry hide a previous failure.
    viewModel.mutableState.update { it.copy(isLoading = true, loadError = null) }
    when (val result = viewModel.countryRepository.repository.fetchCountries()) {
        is UiState.Success -> {
            viewModel.mutableState.update { it.copy(isLoading = false, countries = result.data, loadError = null) }
        }
        is UiState.Error -> {
            viewModel.mutableState.update { it.copy(isLoading = false, loadError = result.message) }
            viewModel.reportError(result.message)
        }
        UiState.Loading -> Unit
    }
}
