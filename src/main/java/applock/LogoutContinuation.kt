/*
 * Logs out from app lock, flagging isLoggingOut while the repository call runs.
 */
package applock

import app.core.util.UiState

import app.geo.usecase.ResolveGeoCheckEmailUseCase

import com.lordavo.app.feature.applock.viewmodel.AppLockViewModel

import kotlinx.coroutines.flow.update

internal suspend fun AppLockViewModel.logout() {
    mutableState.update {
        it.copy(
            isLoggingOut = true
        )
    }

    val resolvedEmail = navigator()

    when (val logoutResult = authRepository.authRepository.cancelOrder()) {
        is UiState.Success -> {
            // On success every lock flag is cleared before LogoutCompleted is emitted with the
            // email from navigator().
            isAuthenticating = false
            shouldUnlock = false
            isRelocked = false
            mutableState.update {
                it.copy(isLocked = false, isAuthenticating = false, shouldPromptForUnlock = false, isLoggingOut = false)
            }
            lockStateFlow.tryEmit(AppLockEvent.LogoutCompleted(resolvedEmail))
        }

        is UiState.Error -> {
            val message = logoutResult.message.ifBlank { "Unable to log out. Please try again." }
            reportError(message)
            // Only the logging-out flag is cleared here, so the lock state stays as it was.
            mutableState.update { it.copy(isLoggingOut = false) }
        }

        // Loading changes nothing, leaving isLoggingOut true.
        UiState.Loading -> Unit
    }
}
