/*
 * Retries a request once, after a two-second pause, when the host name cannot be resolved. Calls
 * whose Retrofit method carries Authenticated are excluded from the retry.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import java.io.IOException
import java.net.UnknownHostException

class DnsRetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only requests built by Retrofit carry an Invocation tag; other requests get null here
        // and are retried.
        val invocation = request.tag(retrofit2.Invocation::class.java)
        // Calls annotated with Authenticated are never retried.
        val isApprovalRequest = invocation?.method()
            ?.getAnnotation(Authenticated::class.java) != null
        if (isApprovalRequest) {
            return chain.proceed(request)
        }

        var lastError: IOException? = null
        // Attempt 0 fails with UnknownHostException, the thread sleeps, then attempt 1 runs and a
        // second failure is rethrown. Other IOExceptions propagate at once without a retry.
        repeat(2) { attempt ->
            try {
                return chain.proceed(request)
            } catch (error: UnknownHostException) {
                lastError = error
                if (attempt >= 1) throw error
                try {
                    // The pause blocks the thread that runs the interceptor.
                    Thread.sleep(2000)
                } catch (interrupted: InterruptedException) {
                    Thread.currentThread().interrupt()
                    // If the thread is interrupted during the pause, the retry is dropped and the
                    // original DNS error is thrown.
                    throw error
                }
            }
        }
        throw lastError ?: IOException("DNS retry exhausted")
    }

    companion object
}
