package com.ixrevan.sns.core.data.listener

/**
 * Called off the main thread when the backend refuses the access token; returns a new token, or
 * null or an empty string when none can be had.
 */
fun interface TokenExpirationHandler {
    fun onTokenExpired(): String?
}
