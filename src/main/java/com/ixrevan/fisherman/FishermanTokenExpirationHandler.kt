/*
 * Supplies a replacement access token on demand; it is handed to the TokenInterceptor when the SDK
 * is created.
 */
package com.ixrevan.fisherman

interface FishermanTokenExpirationHandler {

    suspend fun getNewToken(): String

}
