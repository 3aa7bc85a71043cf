package notifications3

import app.core.util.UiState
import app.notification.usecase.DeletePushTokenUseCase
import app.notification.usecase.RegisterPushTokenUseCase
import com.lordavo.app.session.SessionStore

/**
 * Keeps the device's push token registered with the server while a user is signed in, and takes
 * it off the server at sign-out. The token itself is kept in the session store.
 */
class PushRegistrationCoordinator(
    val userSession: SessionStore,
    private val registerPushToken: RegisterPushTokenUseCase,
    private val deletePushToken: DeletePushTokenUseCase,
) {
    /** The store the signed-in state is read from; the same store as userSession. */
    val tokenStore: SessionStore get() = userSession

    /** The token the server last accepted in this process. */
    @Volatile
    private var registeredToken: String? = null

    /** Registers the token unless the server already has it. */
    suspend fun registerWithBackendIfNeeded(token: String) {
        if (token.isBlank() || token == registeredToken) return
        if (registerPushToken(token) is UiState.Success) registeredToken = token
    }

    /** Registers the stored token while a user is signed in; otherwise nothing is sent. */
    suspend fun syncPushRegistration() {
        if (tokenStore.readAccessToken().isNullOrBlank()) return
        registerWithBackendIfNeeded(userSession.pushToken() ?: return)
    }

    /** Removes the stored token from the server; without a stored token nothing is sent. */
    suspend fun removeStoredTokenFromBackend() {
        val token = userSession.pushToken() ?: return
        deletePushToken(token)
        registeredToken = null
    }
}
