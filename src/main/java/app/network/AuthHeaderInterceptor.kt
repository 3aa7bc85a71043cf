/*
 * Adds Accept and API-version headers to every outgoing request, plus a bearer token from the
 * session store when one is allowed, then passes the request down the chain.
 */
package app.network

import com.lordavo.app.session.DeviceInfoUtils
import com.lordavo.app.session.SessionStore
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(
    private val tokenStore: SessionStore
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = DeviceInfoUtils.accessToken(tokenStore)
        val request = chain.request()
        // Trailing slashes are trimmed and matching is by prefix, so "/pdf/", "/PDF/x" and "/pdfs"
        // all get the PDF Accept header.
        val path = request.url.encodedPath.trimEnd('/')
        // Paths under "/pdf" or "/api/pdf" accept PDF and, at lower preference, anything else.
        val acceptHeader = if (path.startsWith("/pdf", ignoreCase = true) || path.startsWith("/api/pdf", ignoreCase = true)) "application/pdf,*/*;q=0.8" else "application/json"
        val builder = request.newBuilder()
            .header("Accept", acceptHeader)
            .header("X-API-Version", "v2")

        // An existing Authorization header is kept, and a blank token or a no-auth path such as
        // login or refresh gets no header.
        if (!token.isNullOrBlank() && request.header("Authorization") == null && !isNoAuthPath(request.url)) {
            builder.addHeader("Authorization", "Bearer $token")
        }
        return chain.proceed(builder.build())
    }

    private companion object
}
