package app.account.flow

import app.toast.ScreenUiState

/**
 * isResident starts as null, which is kept distinct from false.
 */
data class AccountResidentStatusUiState(
    val isResident: Boolean? = null,
    val isLoading: Boolean = false,
) : ScreenUiState
