/*
 * UI state with an optional resident flag, null by default, and a loading flag.
 */
package app.account.flow

import app.toast.UiState

data class AccountResidentStatusUiState(
    val isResident: Boolean? = null,
    val isLoading: Boolean = false,
) : UiState
