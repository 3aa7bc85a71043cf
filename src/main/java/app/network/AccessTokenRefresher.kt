/*
 * Refreshes the session's access token so that concurrent callers share one refresh.
 * refreshSession publishes a CompletableFuture in inFlightRefresh; the thread that installs it
 * runs performRefresh, and later callers block on that future and get its result. performRefresh
 * reads the stored refresh token, calls the API inside runBlocking, unwraps the envelope and saves
 * the new tokens to tokenStore. On 401 or 403 it clears the store and signals session expiry, and
 * every failure yields null.
 */
package app.network

import auth.api.AuthApi
import app.auth.mapping.ApiEnvelopes
import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.auth.remote.dto.RefreshTokenDto
import com.lordavo.app.data.auth.remote.dto.RefreshTokenRequestDto
import com.lordavo.app.session.SessionStore
import app.session3.SessionExpirationSink
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Provider

/**
 * Coordinated token refresher.
 * Ensures only one refresh call is in-flight and waiters reuse refreshed tokens.
 */
class AccessTokenRefresher(
    private val tokenStore: SessionStore,
    private val authApi: Provider<AuthApi>,
    private val sessionManager: SessionExpirationSink
) {
    /**
     * Holds the tokens that were saved: the new access token, plus the server's refresh token or
     * the previously stored one if the server sent none.
     */
    data class RefreshedSession(
        val accessToken: String,
        val refreshToken: String?
    )

    /**
     * Holds the running refresh's future, or null when none runs. It is set only by compareAndSet
     * in refreshSession and cleared in its finally block, so refreshSession starts at most one
     * refresh at a time.
     */
    private val inFlightRefresh = AtomicReference<CompletableFuture<RefreshedSession?>?>(null)

    // Falls back to the alternate refresh endpoint when the primary one answers 404 or 405.
    suspend fun refreshWithFallback(refreshToken: String): ApiEnvelope<RefreshTokenDto> {
        return try {
            authApi.get().refreshToken(RefreshTokenRequestDto(refreshToken))
        } catch (error: retrofit2.HttpException) {
            // Other HTTP codes are rethrown, and non-HTTP exceptions are not caught here at all.
            if (error.code() !in retryableCodes) throw error
            authApi.get().refreshAuthentication(RefreshTokenRequestDto(refreshToken))
        }
    }

    /**
     * Blocks the calling thread until the network call finishes. It returns null when no refresh
     * token is stored, when the call fails or when the envelope cannot be unwrapped.
     */
    fun performRefresh(): RefreshedSession? {
        val refreshToken = tokenStore.refreshToken() ?: return null
        // runCatching turns any thrown error into a failed result, so only the branch below
        // decides what a failure does.
        val result = runBlocking { runCatching { refreshWithFallback(refreshToken) } }
        val error = result.exceptionOrNull()
        if (error != null) {
            // Only 401 and 403 end the session; network errors and other codes leave the stored
            // tokens in place for a later attempt.
            if (error is HttpException && error.code() in unauthorizedCodes) {
                tokenStore.clear()
                // The expiry event is launched, not awaited, so this method returns null without
                // waiting for listeners.
                sessionManager.scope.launch {
                    sessionManager.emitSessionExpired()
                }
            }
            return null
        }
        val envelope = result.getOrNull() ?: return null
        // An envelope that fails to unwrap is treated like a failed call, and the stored tokens
        // stay unchanged.
        val payload = runCatching {
            ApiEnvelopes.unwrap(envelope)
        }.getOrNull() ?: return null
        // For example, if the payload has no refresh token and the stored one is "r1", the new
        // access token is saved together with "r1".
        val newRefreshToken = payload.refreshToken ?: refreshToken
        tokenStore.save(payload.accessToken, newRefreshToken)
        return RefreshedSession(payload.accessToken, newRefreshToken)
    }

    fun refreshSession(): RefreshedSession? {
        while (true) {
            // A refresh is already running, so this thread waits and returns the same result as
            // the owner, or null.
            val current = inFlightRefresh.get()
            if (current != null) {
                return try {
                    current.get()
                } catch (_: ExecutionException) {
                    null
                } catch (_: InterruptedException) {
                    Thread.currentThread().interrupt()
                    null
                }
            }

            val future = CompletableFuture<RefreshedSession?>()
            // Another thread installed its future between the get and this compareAndSet; looping
            // makes this thread wait on that future instead.
            if (!inFlightRefresh.compareAndSet(null, future)) continue

            return try {
                performRefresh().also { refreshed ->
                    future.complete(refreshed)
                }
            } catch (error: Throwable) {
                // Completing the future here keeps waiters from blocking forever; they receive
                // null through ExecutionException.
                if (!future.isDone) {
                    future.completeExceptionally(error)
                }
                null
            } finally {
                // The future is cleared only if it is still this call's own, so the next call
                // starts a new refresh instead of reusing this result.
                inFlightRefresh.compareAndSet(future, null)
            }
        }
    }

    private companion object {
        val unauthorizedCodes = setOf(401, 403)
        val retryableCodes = setOf(404, 405)
    }
}
