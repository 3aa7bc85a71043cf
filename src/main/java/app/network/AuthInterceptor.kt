/*
 * Sends each request and, when isAuthFailure reports an auth failure, retries first with the
 * stored token from withBearerToken, then once more after refreshSession with a fresh bearer
 * token. The final retry carries AuthRetryMarker, so a marked request passes straight through and
 * no request loops. Each superseded response is closed before the next proceed.
 */
package app.network

import com.lordavo.app.session.SessionStore
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

internal class AuthInterceptor(
    private val tokenStore: SessionStore,
    private val authStore: AccessTokenRefresher,
    private val errorParser: Json
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val original = realChain.request()

        // Already retried once after a refresh: don't loop again.
        if (original.tag(AuthRetryMarker::class.java) != null) {
            return realChain.proceed(original)
        }

        var response = realChain.proceed(original)
        if (!isAuthFailure(response, errorParser)) {
            return response
        }

        val failedRequest = response.request
        if (!shouldAttachAuth(failedRequest)) {
            return response
        }

        // First retry with the stored access token, if there is one.
        val withStoredToken = withBearerToken(failedRequest, tokenStore)
        if (withStoredToken != null) {
            response.close()
            response = realChain.proceed(withStoredToken)
            if (!isAuthFailure(response, errorParser)) {
                return response
            }
        }

        // Re-read from the latest response, since the stored-token retry may have replaced the
        // request, and shouldAttachAuth is checked again on it.
        val lastRequest = response.request
        if (!shouldAttachAuth(lastRequest)) {
            return response
        }

        // Refresh the session and retry exactly once with the new token.
        val refreshed = authStore.refreshSession() ?: return response
        response.close()
        val retry = lastRequest.newBuilder()
            .header("Authorization", "Bearer ${refreshed.accessToken}")
            .tag(AuthRetryMarker::class.java, AuthRetryMarker)
            .build()
        return realChain.proceed(retry)
    }
}
