package app.auth.repository

import app.core.util.UiState

// Purpose: terminate the current session with the backend and reset local auth state.
// Output: `UiState<Unit>` indicating completion of the logout operation.
suspend fun AuthRepositoryImpl.performLogout(): UiState<Unit> {
    return try {
        // A failure to remove the push token is ignored, so it never blocks logout.
        runCatching { sessionStore.removeStoredTokenFromBackend() }
        val response = remoteDataSource.logout()
        if (!response.raw().isSuccessful) {
            throw IllegalStateException("Logout request failed.")
        }

        // Local user data is cleared only after the backend confirms logout; a failed request
        // keeps it.
        userStore.clearAll()

        UiState.Success(Unit)
    } catch (error: Throwable) {
        UiState.Error(error.resolveErrorMessage("Unable to logout."), error)
    }
}
