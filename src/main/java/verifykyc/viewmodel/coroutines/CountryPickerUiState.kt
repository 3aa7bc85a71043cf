package verifykyc.viewmodel.coroutines

import app.account.Country
import app.toast.UiState

/**
 * UI state of the country picker screen.
 */
data class CountryPickerUiState(
    val countries: List<Country> = emptyList(),
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
) : UiState
