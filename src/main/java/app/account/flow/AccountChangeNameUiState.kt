/*
 * Form state for the change-name screen, starting in a loading state.
 */
package app.account.flow

import app.toast.UiState

data class AccountChangeNameUiState(
    val firstName: String = "",
    val lastName: String = "",
    val isLoading: Boolean = true,
    val isSaving: Boolean = false,
) : UiState
