/*
 * Main screen state, where two-factor counts as enabled by default.
 */
package app.home.balance

import app.toast.UiState

data class MainUiState(
    val isLoading: Boolean = false,
    val isTwoFactorEnabled: Boolean = true
) : UiState
