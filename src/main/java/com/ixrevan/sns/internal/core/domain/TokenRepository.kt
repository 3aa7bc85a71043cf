package com.ixrevan.sns.internal.core.domain

import com.ixrevan.sns.core.data.listener.TokenExpirationHandler

/**
 * Holds the access token for backend calls. refresh asks the app's handler for a new one; the
 * requests that failed with the old token then retry once.
 */
class TokenRepository(
    @Volatile var token: String,
    private val expirationHandler: TokenExpirationHandler?
) {

    /**
     * Returns the new token, or null when the handler gives none. expired is the token the
     * failed request carried: when another call has refreshed it meanwhile, that token is used.
     */
    @Synchronized
    fun refresh(expired: String): String? {
        if (token != expired) {
            return token
        }
        val fresh = expirationHandler?.onTokenExpired()?.trim()
        if (fresh.isNullOrEmpty()) {
            return null
        }
        token = fresh
        return fresh
    }
}
