/*
 * Country picker state: the fetched list, load progress and error, and the preselected country's
 * id and name.
 */
package app.account.flow

import app.account.Country
import app.toast.UiState

data class AccountCountryPickerUiState(
    val countries: List<Country> = emptyList(),
    val isLoading: Boolean = true,
    val loadError: String? = null,
    val selectedCountryId: Int? = null,
    val selectedCountryName: String = "",
    val isSaving: Boolean = false,
) : UiState
