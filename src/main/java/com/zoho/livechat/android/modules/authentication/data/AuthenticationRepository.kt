/*
 * Handles the visitor's identity with the chat server in two ways: an anonymous token fetched once
 * per process and held only in memory, and a JWT login whose access token, expiries, refresh token
 * and visitor id are written to the encrypted preferences. Each network method gets the service
 * from DataModule's Retrofit, maps the reply through toResult, and turns thrown exceptions into
 * failures, so callers receive a SalesIQResult rather than an exception. currentToken prefers an
 * unexpired access token and otherwise falls back to the anonymous one. The network methods fail
 * without sending a request when no screen name is stored.
 */
package com.zoho.livechat.android.modules.authentication.data

import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.authentication.data.local.entities.sources.AuthenticationLocalDataSource
import com.zoho.livechat.android.modules.authentication.data.remote.AuthenticationApiService
import com.zoho.livechat.android.modules.authentication.domain.entities.AuthenticationType
import com.zoho.livechat.android.modules.authentication.domain.entities.SalesIQAuth
import com.zoho.livechat.android.modules.authentication.domain.repositories.BaseAuthenticationRepository
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toError
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource.SharedPreferenceKeys
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.salesiqembed.ktx.buildRequestBody
import retrofit2.Response

/**
 * Visitor identity with the chat server: the anonymous token every visitor gets, and the JWT login
 * of an identified visitor. Tokens and visitor details are kept in the secret preferences.
 */
internal class AuthenticationRepository private constructor() : BaseAuthenticationRepository {

    /**
     * Holds the SalesIQAuth the app last set or authenticated with.
     */
    private val localDataSource = AuthenticationLocalDataSource()

    /**
     * Looked up on every access instead of being kept in a field.
     */
    private val preferences: CommonPreferencesLocalDataSource
        get() = CommonPreferencesLocalDataSource.getInstance(MobilistenInitProvider.application())

    /**
     * Created from whatever Retrofit instance DataModule returns at the moment of each access.
     */
    private val apiService: AuthenticationApiService
        get() = DataModule.getRetrofitInstance().create(AuthenticationApiService::class.java)

    /**
     * Lives only in memory, so after a process restart the first getAnnonAuthToken call registers
     * the visitor again.
     */
    @Volatile
    private var annonToken: String? = null

    /**
     * The token requests are sent with: a valid JWT access token, else the anonymous token.
     */
    fun currentToken(): String? =
        (if (isAccessTokenValid().data == true) preferences.jwtAccessToken else null) ?: annonToken

    /**
     * Forgets the anonymous token, so that the next request registers the visitor again.
     */
    fun resetAnnonToken() {
        // The stored JWT data is left untouched. Only the anonymous fallback is forgotten.
        annonToken = null
    }

    private fun screenName(): String? = preferences.screenName

    /**
     * A 2xx reply whose body carries no error counts as success, even when the body or its data is
     * null. Any other reply uses the error parsed from the body, or else the HTTP status text and
     * code, for example code 401.
     */
    private fun <T> Response<SalesIQRestResponse<T>>.toResult(): SalesIQResult<T> {
        val body = body()
        return when {
            isSuccessful && body?.error == null -> SalesIQResult.success(body?.data)
            else -> SalesIQResult.failure(
                toError(DataModule.getGson()) ?: SalesIQResult.Error(message(), code())
            )
        }
    }

    /**
     * On success the server's access token and expiries are stored, and the JWT the app passed in
     * is kept as the refresh token.
     */
    override suspend fun authenticate(salesIQAuth: SalesIQAuth, authenticationType: AuthenticationType): SalesIQResult<Unit> {
        val screenName = screenName() ?: return notInitialised()
        // A thrown network or parsing exception becomes a failure result instead of propagating.
        val result = runCatching {
            apiService.authenticate(screenName, buildRequestBody {
                addProperty("jwt", salesIQAuth.token)
                addProperty("app_id", preferences.appId)
                addProperty("type", authenticationType.name)
                this
            }).toResult()
        }.getOrElse { SalesIQResult.failure(it) }
        if (!result.isSuccess) return SalesIQResult.failure(result.error!!)
        val response = result.data
        // A missing expiry is stored as 0, which isAccessTokenValid always treats as expired.
        val editor = preferences.encryptedSharedPreferences.edit()
            .putString(SharedPreferenceKeys.JwtAccessToken, response?.accessToken)
            .putLong(SharedPreferenceKeys.JwtAccessTokenExpiryTime, response?.accessTokenExpiry ?: 0L)
            .putString(SharedPreferenceKeys.JwtRefreshToken, salesIQAuth.token)
            .putLong(SharedPreferenceKeys.JwtRefreshTokenExpiry, response?.refreshTokenExpiry ?: 0L)
            .putString(SharedPreferenceKeys.JwtVisitorUniqueId, response?.visitor?.id)
        // Visitor details are only written when the server returns them, so values stored earlier
        // are kept otherwise.
        response?.visitor?.name?.let { editor.putString(SharedPreferenceKeys.VisitorName, it) }
        response?.visitor?.email?.let { editor.putString(SharedPreferenceKeys.VisitorEmail, it) }
        response?.visitor?.phone?.let { editor.putString(SharedPreferenceKeys.VisitorPhone, it) }
        editor.apply()
        // The in-memory auth is set only after the preference writes are queued.
        localDataSource.salesIQAuth = salesIQAuth
        return SalesIQResult.success(Unit)
    }

    /**
     * If the server call fails, nothing local is cleared and the visitor stays logged in on the
     * device.
     */
    override suspend fun logout(): SalesIQResult<Unit> {
        val screenName = screenName() ?: return notInitialised()
        val accessToken = preferences.jwtAccessToken
        val result = runCatching {
            apiService.logout(screenName, buildRequestBody {
                addProperty("access_token", accessToken)
                this
            }).toResult()
        }.getOrElse { SalesIQResult.failure(it) }
        if (!result.isSuccess) return SalesIQResult.failure(result.error!!)
        // The visitor's name, email and phone are removed only on logout. clearAuthData alone
        // keeps them.
        preferences.encryptedSharedPreferences.edit()
            .remove(SharedPreferenceKeys.VisitorName)
            .remove(SharedPreferenceKeys.VisitorEmail)
            .remove(SharedPreferenceKeys.VisitorPhone)
            .apply()
        return clearAuthData()
    }

    /**
     * Removes every stored JWT key, the in-memory auth and the anonymous token. apply writes
     * asynchronously, but the in-memory preferences already reflect the removal.
     */
    override suspend fun clearAuthData(): SalesIQResult<Unit> = runCatching {
        preferences.encryptedSharedPreferences.edit()
            .remove(SharedPreferenceKeys.JwtAccessToken)
            .remove(SharedPreferenceKeys.JwtAccessTokenExpiryTime)
            .remove(SharedPreferenceKeys.JwtRefreshToken)
            .remove(SharedPreferenceKeys.JwtRefreshTokenExpiry)
            .remove(SharedPreferenceKeys.JwtVisitorUniqueId)
            .apply()
        localDataSource.salesIQAuth = null
        annonToken = null
    }.fold({ SalesIQResult.success(Unit) }, { SalesIQResult.failure(it) })

    override fun getAuth(): SalesIQResult<SalesIQAuth> = SalesIQResult.success(localDataSource.salesIQAuth)

    override fun setAuth(salesIQAuth: SalesIQAuth): SalesIQResult<Unit> {
        localDataSource.salesIQAuth = salesIQAuth
        return SalesIQResult.success(Unit)
    }

    /**
     * Valid means a non-empty token with an expiry later than now in milliseconds. For example, an
     * expiry of 0, or one a millisecond in the past, yields false.
     */
    override fun isAccessTokenValid(): SalesIQResult<Boolean> = runCatching {
        val token = preferences.jwtAccessToken
        val expiry = preferences.encryptedSharedPreferences.getLong(SharedPreferenceKeys.JwtAccessTokenExpiryTime, 0L)
        // Any exception while reading gives a failure, which currentToken treats like an invalid
        // token.
        !token.isNullOrEmpty() && expiry > System.currentTimeMillis()
    }.fold({ SalesIQResult.success(it) }, { SalesIQResult.failure(it) })

    /**
     * Checks only that the key exists, not whether its value is empty.
     */
    override fun isRefreshTokenExists(): SalesIQResult<Boolean> =
        preferences.contains(SharedPreferenceKeys.JwtRefreshToken)

    override fun getStoredRefreshToken(): SalesIQResult<String> =
        preferences.getString(SharedPreferenceKeys.JwtRefreshToken).let {
            // Re-wraps the result only to change its type parameter, passing the error through
            // unchanged.
            if (it.isSuccess) SalesIQResult.success(it.data) else SalesIQResult.failure(it.error!!)
        }

    /**
     * The anonymous token of this visitor; the first call registers the visitor with the server,
     * sending the details the app has set (name, email, phone, info) and the app's visitor id.
     */
    override suspend fun getAnnonAuthToken(): SalesIQResult<String> {
        // A cached token is returned without any expiry check or request.
        annonToken?.let { return SalesIQResult.success(it) }
        val screenName = screenName() ?: return notInitialised()
        val result = runCatching {
            apiService.getAnnonAuth(screenName, buildRequestBody {
                addProperty("app_id", preferences.appId)
                addProperty("avuid", preferences.AVUID)
                addProperty("cvuid", preferences.CVUID)
                addProperty("name", preferences.visitorName)
                addProperty("email", preferences.visitorEmail)
                addProperty("phone", preferences.visitorPhone)
                // Each key of the visitor info the app has set becomes a string property of the
                // info object.
                add("info", JsonObject().also { info ->
                    ZohoSalesIQ.Visitor.getInfo().forEach { (key, value) -> info.addProperty(key, value) }
                })
                this
            }).toResult()
        }.getOrElse { SalesIQResult.failure(it) }
        if (!result.isSuccess) return SalesIQResult.failure(result.error!!)
        // A success reply without a token is still reported as a failure.
        val token = result.data?.token ?: return SalesIQResult.failure(SalesIQResult.Error("No token in the reply"))
        annonToken = token
        // The visitor's realtime id goes into the plain preferences. If those are unavailable it
        // is not saved, but the token is still returned.
        preferences.sharedPreferences?.edit()?.putString(SharedPreferenceKeys.AnonymousVisitorId, result.data.visitorWmsId)?.apply()
        return SalesIQResult.success(token)
    }

    /**
     * Logged in means a JWT visitor id is stored, which only authenticate writes and only
     * clearAuthData removes.
     */
    override fun isUserLoggedIn(): SalesIQResult<Boolean> =
        preferences.contains(SharedPreferenceKeys.JwtVisitorUniqueId)

    private fun <T> notInitialised(): SalesIQResult<T> =
        SalesIQResult.failure(SalesIQResult.Error("Mobilisten is not initialised"))

    companion object {
        // Kotlin's default lazy is synchronized, so only one repository is ever created.
        private val lazyInstance by lazy { AuthenticationRepository() }

        @JvmStatic
        fun getInstance(): AuthenticationRepository = lazyInstance
    }
}
