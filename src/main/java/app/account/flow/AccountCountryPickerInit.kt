/*
 * Prepares the country picker: fetches the address status to preselect the saved country,
 * reporting any error, then starts loading the country list.
 */
package app.account.flow

import androidx.lifecycle.viewModelScope
import app.core.util.UiState
import com.lordavo.app.feature.account.viewmodel.AccountCountryPickerViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun accountCountryPickerInit(viewModel: AccountCountryPickerViewModel) {
    when (val result = viewModel.phoneRepository.repository.fetchAddressStatus()) {
        is UiState.Success -> {
            val p = result.data
            // A null countryName becomes an empty string.
            viewModel.mutableState.update {
                it.copy(
                    selectedCountryId = p.countryId,
                    selectedCountryName = p.countryName.orEmpty()
                )
            }
        }
        is UiState.Error -> viewModel.reportError(result.message)
        UiState.Loading -> Unit
    }
    // Runs after either outcome; it is launched rather than awaited, so this function can return
    // before the list loads.
    viewModel.viewModelScope.launch { accountCountryPickerLoadCountries(viewModel) }
}
