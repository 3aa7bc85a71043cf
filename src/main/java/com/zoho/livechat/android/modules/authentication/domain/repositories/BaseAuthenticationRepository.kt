/*
 * Declares the contract an authentication store implements: authenticating, logging out, clearing
 * stored data, reading and writing the held credentials, and reporting token and login status.
 * Suspending members must be called from a coroutine, while the others are plain calls. Every
 * result comes wrapped in SalesIQResult, so callers have to unwrap it.
 */
package com.zoho.livechat.android.modules.authentication.domain.repositories

import com.zoho.livechat.android.modules.authentication.domain.entities.AuthenticationType
import com.zoho.livechat.android.modules.authentication.domain.entities.SalesIQAuth
import com.zoho.livechat.android.modules.common.result.SalesIQResult

interface BaseAuthenticationRepository {
    /**
     * authenticationType tells the implementation which AuthenticationType case the call is for.
     */
    suspend fun authenticate(salesIQAuth: SalesIQAuth, authenticationType:AuthenticationType ):SalesIQResult<Unit>
    suspend fun logout():SalesIQResult<Unit>
    suspend fun clearAuthData():SalesIQResult<Unit>
    fun getAuth():SalesIQResult<SalesIQAuth>
    fun setAuth(salesIQAuth: SalesIQAuth):SalesIQResult<Unit>
    fun isAccessTokenValid():SalesIQResult<Boolean>
    fun isRefreshTokenExists():SalesIQResult<Boolean>
    fun getStoredRefreshToken():SalesIQResult<String>
    suspend fun getAnnonAuthToken():SalesIQResult<String>
    fun isUserLoggedIn():SalesIQResult<Boolean>
}
