/*
 * Loads countries into the picker state: it marks loading and clears any old error, fetches once,
 * then stores either the list or the error message.
 */
package verifykyc.viewmodel.coroutines

import app.core.util.UiState
import com.lordavo.app.feature.verifykyc.viewmodel.CountryPickerViewModel
import kotlinx.coroutines.flow.update

/**
 * Loads the country list into the picker state.
 */
suspend fun CountryPickerViewModel.loadCountries() {
    // Clearing errorMessage here hides a previous failure while a retry runs.
    mutableState.update { it.copy(isLoading = true, errorMessage = null) }

    countriesUseCase.repository.fetchCountries().let { result ->
        when (result) {
            is UiState.Success -> {
                mutableState.update {
                    it.copy(countries = result.data, isLoading = false, errorMessage = null)
                }
            }
            is UiState.Error -> {
                reportError(result.message)
                mutableState.update {
                    it.copy(isLoading = false, errorMessage = result.message)
                }
            }
            // A Loading result leaves isLoading true.
            UiState.Loading -> Unit
        }
    }
}
