/*
 * Holds only saveStatus, which stays null until a save starts.
 */
package app.account.flow

import app.core.util.UiState

data class AccountChangeTimeZoneUiState(
    val saveStatus: UiState<Unit>? = null,
) : app.toast.UiState
