package app.network

import com.lordavo.app.session.SessionStore
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class TokenAuthenticator(
    private val tokenStore: SessionStore,
    private val authStore: AccessTokenRefresher,
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // Avoid infinite loops: limit the number of retry attempts.
        val priorCount = run {
            // This counts this response and every earlier one. A count of 2 or more means a retry
            // already happened.
            var count = 1
            var prev = response.priorResponse
            while (prev != null) {
                count++
                prev = prev.priorResponse
            }
            count
        }
        // Returning null makes OkHttp deliver the failed response instead of retrying.
        if (priorCount >= 2) return null

        val req = response.request
        if (!shouldAttachAuth(req)) return null

        // If a stored access token is available, retry with it.
        withBearerToken(req, tokenStore)?.let { return it }

        // Otherwise refresh the session, then retry this request with the new token.
        val refreshed = authStore.refreshSession() ?: return null
        return req.newBuilder()
            .header("Authorization", "Bearer ${refreshed.accessToken}")
            .build()
    }

    private companion object
}
