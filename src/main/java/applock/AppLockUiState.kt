/*
 * Screen state for app lock; every flag defaults to false, so a fresh state is unlocked and idle.
 */
package applock

import app.toast.UiState

data class AppLockUiState(
    val isFaceIdEnabled: Boolean = false,
    val isLocked: Boolean = false,
    val isAuthenticating: Boolean = false,
    val shouldPromptForUnlock: Boolean = false,
    val isLoggingOut: Boolean = false
) : UiState
