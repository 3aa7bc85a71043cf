package applock

import app.core.util.Resource

import app.geo.usecase.ResolveGeoCheckEmailUseCase

import com.lordavo.app.feature.applock.viewmodel.AppLockViewModel

import kotlinx.coroutines.flow.update

internal suspend fun AppLockViewModel.logout() {
    _uiState.update {
        it.copy(
            isLoggingOut = true
        )
    }

    // The email is resolved before the logout call so the completion event can carry it.
    val resolvedEmail = ResolveGeoCheckEmailUseCase.resolveEmail(navigator)

    when (val logoutResult = logoutUseCase.authRepository.logout()) {
        is Resource.Success -> {
            // Only a successful logout clears the unlock flags and the lock state.
            unlocked = false
            pendingUnlock = false
            relocked = false
            _uiState.update {
                it.copy(isLocked = false, isAuthenticating = false, shouldPromptForUnlock = false, isLoggingOut = false)
            }
            lockStateFlow.tryEmit(AppLockEvent.LogoutCompleted(resolvedEmail))
        }

        is Resource.Error -> {
            // A blank error message falls back to a generic text.
            val message = logoutResult.message.ifBlank { "Unable to log out. Please try again." }
            reportError(message)
            _uiState.update { it.copy(isLoggingOut = false) }
        }

        // Loading leaves the state untouched, including isLoggingOut.
        Resource.Loading -> Unit
    }
}
