/*
 * Screen state for editing the city; starts loading, not saving.
 */
package app.account.flow

import app.toast.UiState

data class AccountChangeCityUiState(
    val city: String = "",
    val isLoading: Boolean = true,
    val isSaving: Boolean = false,
) : UiState
