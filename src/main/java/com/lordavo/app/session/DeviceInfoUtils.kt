package com.lordavo.app.session

/**
 * Reads the stored access token of a [SessionStore]; callers use it for the bearer header and to
 * read the user's email from the token's claims.
 */
object DeviceInfoUtils {

    /** The stored access token, or null when none or a blank one is stored. */
    fun accessToken(store: SessionStore): String? = store.accessToken()?.trim()?.takeIf { it.isNotEmpty() }

    fun sessionToken(store: SessionStore): String? = accessToken(store)

    fun deviceLabel(store: SessionStore): String? = accessToken(store)
}
