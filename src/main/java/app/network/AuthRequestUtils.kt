/*
 * Holds the path rules that decide which requests carry a bearer token, and a helper that updates
 * a request's token to the latest stored one. Paths are compared after the "/api" prefix is
 * removed.
 */
package app.network

import com.lordavo.app.session.DeviceInfoUtils
import com.lordavo.app.session.SessionStore
import okhttp3.HttpUrl
import okhttp3.Request

/**
 * These are prefixes matched case-insensitively, so "/auth/login/otp" counts as no-auth too.
 */
val noAuthPaths = listOf(
    "/auth/session",
    "/auth/login",
    "/auth/refresh",
    "/auth/forgot-password",
    "/auth/2fa/passkey/options",
    "/auth/2fa/passkey/login",
    "/authentication/login",
    "/authentication/refresh",
    "/authentication/forgot-password",
    "/v2/registration",
    "/geo/restriction-check"
)

/**
 * Returns true only for a request outside the no-auth paths that already carries a non-blank
 * Authorization header.
 */
fun shouldAttachAuth(request: Request): Boolean {
    if (isNoAuthPath(request.url)) return false
    val path = apiPath(request.url)
    if (path.startsWith("/geo/restriction-check")) return false
    return !request.header("Authorization").isNullOrBlank()
}

/**
 * The path below the API root: the base URLs end in "/api/", so "/api/auth/login" gives
 * "/auth/login".
 */
private fun apiPath(url: HttpUrl): String = url.encodedPath.trimEnd('/').lowercase().removePrefix("/api")

fun isNoAuthPath(url: HttpUrl): Boolean {
    val path = apiPath(url)
    // An empty path, as from "/api/" or "/", is never treated as no-auth.
    if (path.isEmpty()) return false
    return noAuthPaths.any { prefix -> path.startsWith(prefix, ignoreCase = true) }
}

/**
 * Returns null when there is nothing to change: the Authorization header is missing or blank, no
 * token is stored, or the header already equals "Bearer " plus the latest token. Otherwise it
 * returns a copy with the header replaced.
 */
fun withBearerToken(request: Request, store: SessionStore): Request? {
    val headerValue = request.header("Authorization") ?: return null
    if (headerValue.isBlank()) return null
    val latestToken = DeviceInfoUtils.accessToken(store) ?: return null
    val token = "Bearer $latestToken"
    return if (headerValue == token) null else request.newBuilder().header("Authorization", token).build()
}
