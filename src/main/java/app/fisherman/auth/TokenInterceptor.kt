package app.fisherman.auth

import app.fisherman.log.Logger
import com.ixrevan.fisherman.FishermanTokenExpirationHandler
import com.ixrevan.fisherman.impl.log.LogLevel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * OkHttp interceptor that adds the required fisherman token header to every request and
 * refreshes the token when a request comes back with 401.
 */
internal class TokenInterceptor(
    initialToken: String,
    private val expirationHandler: FishermanTokenExpirationHandler,
) : Interceptor {

    /**
     * Volatile so reads outside the mutex see a token set by another thread's refresh.
     */
    @Volatile
    private var token: String = initialToken
    private val mutex = Mutex()
    private val logger = Logger("Authentication")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val sentToken = token
        val response = chain.proceed(request.withAuth(sentToken))

        if (response.code != 401) return response

        // refreshToken compares against this snapshot to tell whether another request has already
        // refreshed.
        val requestedToken = sentToken
        // Blocks the OkHttp thread for up to three attempts; a null or thrown result counts as a
        // failed attempt. If all three fail, the 401 response is returned unclosed.
        runBlocking {
            var tries = 0
            var newToken: String? = null

            while (newToken == null && tries < 3) {
                newToken = refreshToken(requestedToken)
                ++tries
            }

            newToken
        } ?: return response

        // OkHttp rejects a second proceed while the first response is still open.
        response.close()

        return chain.proceed(request.withAuth(token))
    }

    private fun Request.withAuth(value: String): Request {
        return newBuilder()
            .header("X-Access-Token", value)
            .header("X-Client-Id", "fisherman")
            .build()
    }

    private suspend fun refreshToken(requested: String): String? = mutex.withLock {
        // Another request on another thread could have already refreshed the token while this
        // coroutine was waiting for the mutex.
        if (token != requested) return@withLock token

        try {
            expirationHandler.getNewToken()?.also { token = it }
        } catch (e: Exception) {
            logger.log(LogLevel.ERROR, "Failed to refresh FishermanSDK token", e)
            null
        }
    }
}
