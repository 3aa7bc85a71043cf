package app.auth.repository

import app.core.util.UiState
import auth.model.StartupDestination
import retrofit2.HttpException

/**
 * Startup auth check.
 *
 * Runtime contract:
 * - a pending two-factor session token or a pending credential login -> clear local auth state and route to Welcome
 * - no pending token -> Welcome
 * - otherwise the pending token is validated through the status call
 * - if an error in the cause chain carries an auth status code -> clear local auth state and route to Welcome
 *
 * Any other failure routes to Main.
 */
internal suspend fun AuthRepositoryImpl.resolveStartup(): StartupDestination {
    // A half-finished login, whether a two-factor token or stored credentials, is never resumed
    // after a restart. Local auth state is wiped and the user signs in again.
    val hasPendingLogin = deviceInfo.twoFactorSessionToken() != null || deviceInfo.pendingEmail() != null
    if (hasPendingLogin) {
        deviceInfo.clear()
        sessionManager.clearKycCache()
        return StartupDestination.Welcome
    }

    val pendingToken = deviceInfo.pendingToken()
    if (pendingToken.isNullOrBlank()) {
        return StartupDestination.Welcome
    }

    return when (val state = sessionManager.submitAddressDetails(forceRefresh = true)) {
        is UiState.Success -> StartupDestination.Main
        is UiState.Error -> {
            // Walks the throwable and every cause in its chain, so an auth status wrapped inside
            // other exceptions still ends the session.
            val invalidSession = generateSequence(state.throwable) { it.cause }
                .filterIsInstance<HttpException>()
                .any { exception -> exception.code() == 401 || exception.code() == 403 }
            if (invalidSession) {
                deviceInfo.clear()
                sessionManager.clearKycCache()
                StartupDestination.Welcome
            } else {
                StartupDestination.Main
            }
        }
        // Loading is handled like a non-auth failure, so the user stays signed in.
        UiState.Loading -> StartupDestination.Main
    }
}
