/*
 * Screen state for picking a country: the current name and nullable id, the selectable list, and
 * loading, load-error and saving flags.
 */
package app.account.flow

import app.toast.UiState

import app.account.Country

data class AccountChangeCountryUiState(
    val countryName: String = "",
    val countryId: Int? = null,
    val countries: List<Country> = emptyList(),
    val isLoading: Boolean = true,
    val loadError: String? = null,
    val isSaving: Boolean = false,
) : UiState
