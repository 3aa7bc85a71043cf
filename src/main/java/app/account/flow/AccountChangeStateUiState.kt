/*
 * Screen state for editing the state text, starting in loading.
 */
package app.account.flow

import app.toast.UiState

data class AccountChangeStateUiState(
    val state: String = "",
    val isLoading: Boolean = true,
    val isSaving: Boolean = false,
) : UiState
