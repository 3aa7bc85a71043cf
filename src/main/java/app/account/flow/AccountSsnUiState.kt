/*
 * UI state for SSN entry: entered value, confirmation flag and loading flag.
 */
package app.account.flow

import app.toast.UiState

data class AccountSsnUiState(
    val ssn: String = "",
    val isConfirmed: Boolean = false,
    val isLoading: Boolean = false,
) : UiState
