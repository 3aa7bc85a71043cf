/*
 * Exposes authentication to the rest of the SDK as suspend, asynchronous and blocking calls that
 * all delegate to use cases sharing one repository. Asynchronous variants launch on the
 * application coroutine scope and report through callbacks, while blocking variants wrap the same
 * work in runBlocking. Log-out first runs the log-out use case, then waits for visitor data to be
 * cleared before resolving. The asynchronous log-out also resets channel-API flags on the main
 * thread before invoking its callback.
 */
package com.zoho.livechat.android.modules.authentication.ui.managers

import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.authentication.data.AuthenticationRepository
import com.zoho.livechat.android.modules.authentication.domain.entities.AuthenticationType
import com.zoho.livechat.android.modules.authentication.domain.entities.SalesIQAuth
import com.zoho.livechat.android.modules.authentication.domain.usecases.AuthenticateIfNeededUseCase
import com.zoho.livechat.android.modules.authentication.domain.usecases.ClearSalesIQAuthDataUseCase
import com.zoho.livechat.android.modules.authentication.domain.usecases.GetAnnonAuthTokenUseCase
import com.zoho.livechat.android.modules.authentication.domain.usecases.GetIsAccessTokenValidUseCase
import com.zoho.livechat.android.modules.authentication.domain.usecases.GetIsRefreshTokenExistsUseCase
import com.zoho.livechat.android.modules.authentication.domain.usecases.GetIsUserLoggedInUseCase
import com.zoho.livechat.android.modules.authentication.domain.usecases.GetSalesIQAuthUseCase
import com.zoho.livechat.android.modules.authentication.domain.usecases.GetStoredRefreshTokenUseCase
import com.zoho.livechat.android.modules.authentication.domain.usecases.LogOutUseCase
import com.zoho.livechat.android.modules.authentication.domain.usecases.SetSalesIQAuthUseCase
import com.zoho.livechat.android.modules.authentication.ui.models.SalesIQJWTAuth
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResultModel
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object AuthenticationManager {

    /**
     * Obtained once on first use; every use case below is built around this single instance, so
     * touching any of them triggers getInstance.
     */
    private val authenticationRepository by lazy {
        AuthenticationRepository.getInstance()
    }

    private val authenticateIfNeededUseCase by lazy {
        AuthenticateIfNeededUseCase(authenticationRepository)
    }

    private val logoutUseCase by lazy {
        LogOutUseCase(authenticationRepository)
    }

    private val setSalesIQAuthUseCase by lazy {
        SetSalesIQAuthUseCase(authenticationRepository)
    }

    private val getSalesIQAuthUseCase by lazy {
        GetSalesIQAuthUseCase(authenticationRepository)
    }

    private val clearSalesIQAuthDataUseCase by lazy {
        ClearSalesIQAuthDataUseCase(authenticationRepository)
    }

    private val getIsUserLoggedInUseCase by lazy {
        GetIsUserLoggedInUseCase(authenticationRepository)
    }

    private val getIsAccessTokenValidUseCase by lazy {
        GetIsAccessTokenValidUseCase(authenticationRepository)
    }

    private val getIsRefreshTokenExistsUseCase by lazy {
        GetIsRefreshTokenExistsUseCase(authenticationRepository)
    }

    private val getStoredRefreshToken by lazy {
        GetStoredRefreshTokenUseCase(authenticationRepository)
    }

    private val getAnnonAuthTokenUseCase by lazy {
        GetAnnonAuthTokenUseCase(authenticationRepository)
    }

    /**
     * Read from MobilistenCoroutine on each access rather than cached here.
     */
    private val appScope: CoroutineScope
        get() = MobilistenCoroutine.applicationScope

    @JvmStatic
    fun setSalesIQAuth(salesIQAuth: SalesIQAuth?) {
        // Only a SalesIQJWTAuth is stored; any other subtype, or null, is ignored without error
        // and leaves the stored auth unchanged.
        when (salesIQAuth) {
            is SalesIQJWTAuth -> {
                setSalesIQAuthUseCase(salesIQAuth)
            }

            else -> {

            }
        }
    }

    suspend fun authenticateJWT(
        salesIQAuth: SalesIQAuth,
        authenticationType: AuthenticationType
    ): SalesIQResult<Unit> {
        // Returns the use case's result unchanged, so success or failure is decided there.
        return authenticateIfNeededUseCase(
            salesIQAuth,
            authenticationType
        )
    }

    @JvmStatic
    fun authenticateJWTAsync(
        salesIQAuth: SalesIQAuth,
        authenticationType: AuthenticationType,
        onSuccess: (() -> Unit)?,
        onFailure: ((SalesIQError?) -> Unit)?
    ) {
        // Returns before authentication finishes; the two checks below are complementary, so
        // exactly one callback runs per call.
        appScope.launch {
            val result = authenticateJWT(salesIQAuth, authenticationType)
            if (result.isSuccess) {
                onSuccess?.invoke()
            }
            if (!result.isSuccess) {
                val error = result.error
                // A missing error code is reported as -1.
                onFailure?.invoke(SalesIQError.DynamicError(error!!.code ?: -1, error.message))
            }
        }
    }

    @JvmStatic
    fun authenticateJWTBlocking(
        salesIQAuth: SalesIQAuth,
        authenticationType: AuthenticationType,
    ): SalesIQResult<Unit> = runBlocking {
        // Blocks the calling thread until authentication completes, so calling this from the main
        // thread stalls it for the whole network round trip.
        authenticateJWT(salesIQAuth, authenticationType)
    }

    // Falls back to false when no refresh token is stored
    fun getRefreshToken(): Any {
        return getStoredRefreshToken().data ?: false
    }

    fun isRefreshTokenExists(): Boolean {
        // A missing result is treated as no refresh token.
        return getIsRefreshTokenExistsUseCase().data ?: false
    }

    /**
     * NonCancellable keeps the log-out and data clearing running to completion even if the
     * caller's coroutine is cancelled midway.
     */
    suspend fun logOut(
        shouldReInitialise: Boolean = false,
        salesIQAuth: SalesIQAuth? = null
    ): SalesIQResult<Boolean> = withContext(
        NonCancellable + Dispatchers.IO
    ) {
        // Maps the use-case result to a Boolean, e.g. a successful log-out gives data = true while
        // keeping any error.
        var result = logoutUseCase().let { SalesIQResult(data = it.isSuccess, error = it.error) }
        // Bridges the callback-based clearing API: the coroutine stays suspended until the clear
        // callback fires or the failure branch resumes it.
        suspendCoroutine { continuation ->
            if (result.isSuccess) {
                // shouldReInitialise is passed for both flags, so re-initialisation and the paired
                // option are always enabled or disabled together.
                ZohoLiveChat.clearDataForRegisterVisitor(
                    MobilistenInitProvider.application(),
                    shouldReInitialise,
                    shouldReInitialise,
                    salesIQAuth,
                    null
                ) {
                    // The channels flag is reset only when no re-initialisation follows.
                    if (!shouldReInitialise) {
                        SalesIQApplicationManager.channels_api_triggered = false
                    }
                    // Success is reported only after clearing has finished.
                    continuation.resume(SalesIQResult.success(true))
                }
            } else {
                if (result.isSuccess) {
                    result = result.copy(data = false)
                }
                continuation.resume(result)
            }
        }
    }

    @JvmStatic
    fun clearData() {
        // Fire-and-forget; the caller cannot tell when clearing is done or whether it failed.
        appScope.launch {
            clearSalesIQAuthDataUseCase()
        }
    }

    val annonAuthToken: String
        get() = runBlocking {
            // Blocks the calling thread; an absent token yields an empty string.
            getAnnonAuthTokenUseCase().data ?: ""
        }

    @JvmStatic
    fun getAnnonAuthToken(onComplete: (SalesIQResult<String>) -> Unit) {
        appScope.launch {
            // The result, success or failure, is passed through untouched.
            val result = getAnnonAuthTokenUseCase()
            onComplete(result)
        }
    }

    @JvmStatic
    val salesIQAuth: SalesIQAuth?
        get() = getSalesIQAuthUseCase().data

    @JvmStatic
    val isUserLoggedIn: Boolean
        get() = getIsUserLoggedInUseCase().data ?: false

    @JvmStatic
    val isAccessTokenValid: Boolean
        get() = getIsAccessTokenValidUseCase().data ?: false

    @JvmStatic
    fun logOutAsync(
        shouldReInitialise: Boolean,
        salesIQAuth: SalesIQAuth? = null,
        callback: ZohoSalesIQResultCallback<Unit>? = null
    ) {
        // Runs on IO and cannot be cancelled, matching logOut, so the callback is still delivered
        // after the scope's work would otherwise stop.
        appScope.launch(NonCancellable + Dispatchers.IO) {
            // Converts to the result model so success and error can be read below.
            val result = toSalesIQResultModel(
                logOut(
                    shouldReInitialise = shouldReInitialise,
                    salesIQAuth = salesIQAuth
                )
            )

            MobilistenCoroutine.dispatchInMain {
                // Set to false on both success and failure, and before the callback runs, so
                // callback code already sees the updated flag.
                SalesIQApplicationManager.canInitiateChannelsApi = false
                if (result.isSuccess) {
                    callback?.onComplete(
                        com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.success(Unit)
                    )
                } else {
                    // Absent error details become code -1 and an empty message, so the callback
                    // always receives a non-null error.
                    callback?.onComplete(
                        com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.failure(
                            SalesIQError.DynamicError(
                                result.error?.code ?: -1,
                                result.error?.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }
}
