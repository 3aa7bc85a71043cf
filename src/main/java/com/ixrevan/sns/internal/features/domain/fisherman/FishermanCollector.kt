/*
 * Collects a device fingerprint for a named flow through a lazily created Fisherman SDK and logs
 * the outcome. collectFingerprint builds the SDK once with the current transport token and caches
 * it. It then runs collection on the SDK's dispatcher through collectWithRetry, which retries
 * failed results after a fixed delay. close cancels the cached instance's scope and clears the
 * cache, so a later collection creates a fresh SDK.
 */
package com.ixrevan.sns.internal.features.domain.fisherman

import android.content.Context
import com.ixrevan.fisherman.FishermanConfiguration
import com.ixrevan.fisherman.FishermanFingerprint
import com.ixrevan.fisherman.FishermanResult
import com.ixrevan.fisherman.FishermanSDK
import com.ixrevan.fisherman.create
import com.ixrevan.fisherman.exception.FishermanDisabledException
import com.ixrevan.fisherman.impl.log.LogLevel
import com.ixrevan.sns.core.SNSLogger
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.data.listener.TokenExpirationHandler
import com.ixrevan.sns.internal.core.common.CoreFeatureGate
import com.ixrevan.sns.internal.core.domain.TokenRepository
import fisherman.FishermanSdkImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private const val TAG = "Fisherman"

class FishermanCollector(
    private val context: Context,
    private val appToken: String,
    private val tokenProvider: TokenRepository,
    private val fishermanSettings: FishermanSettings
) {
    /**
     * Reused across collections. Once it is set, a newer token reaches the SDK only through the
     * expiration handler, until close clears it.
     */
    private var fishermanSdk: FishermanSDK? = null

    /**
     * Does nothing when the core feature gate is off. Collection errors are only logged and never
     * returned to the caller.
     */
    suspend fun collectFingerprint(flowName: String) {
        if (!CoreFeatureGate.isEnabled()) {
            return
        }

        val transportToken = tokenProvider.token
        val sdk = fishermanSdk ?: createSdk(transportToken).also { fishermanSdk = it }

        val result = collectWithRetry {
            // The cast requires the created SDK to be this implementation type; any other type
            // throws here.
            val impl = sdk as FishermanSdkImpl
            // Collection runs on the SDK's own dispatcher
            withContext(impl.dispatcher) {
                impl.collectFingerprint(flowName)
            }
        }

        when (result) {
            is FishermanResult.Ok -> SNSLogger.log(TAG, "FP collected, visitorId: ${result.value.visitorId}")
            is FishermanResult.Err -> SNSLogger.log(TAG, "FP collection failed", result.error.throwable)
        }
    }

    /**
     * Only an instance not yet marked closed has its scope cancelled, so repeated calls cancel
     * once. The cached reference is dropped in every case.
     */
    fun close() {
        SNSLogger.log(TAG, "Closing Fisherman SDK")
        val sdk = fishermanSdk
        if (sdk != null) {
            val impl = sdk as FishermanSdkImpl
            val logger = impl.logger
            val level = LogLevel.INFO
            logger.log(level, "Releasing FishermanSDK instance", null)
            if (!impl.isClosed) {
                impl.isClosed = true
                impl.scope.cancel(CancellationException("Fisherman SDK closed"))
                logger.log(level, "FishermanSDK instance released", null)
            }
        }
        fishermanSdk = null
    }

    private fun createSdk(transportToken: String): FishermanSDK {
        val fishermanConfig = FishermanConfiguration(
            accessToken = transportToken,
            baseUrl = fishermanSettings.baseUrl(),
            logLevel = if (SNSMobileSDK.running?.isDebug == true) LogLevel.VERBOSE else LogLevel.WARN
        )

        return FishermanSDK.create(
            applicationContext = context,
            configuration = fishermanConfig,
            tokenExpirationHandler = TokenExpirationAdapter(TokenExpirationHandler { tokenProvider.refresh(tokenProvider.token) })
        )
    }

    /**
     * Calls block up to times attempts, waiting delayMs between them. With the defaults, a run
     * that keeps failing makes attempts at 0, 2000 and 4000 ms and returns the third error.
     */
    private suspend fun collectWithRetry(
        times: Int = 3,
        delayMs: Long = 2000,
        block: suspend () -> FishermanResult<FishermanFingerprint>
    ): FishermanResult<FishermanFingerprint> {
        var currentAttempt = 1
        var result = block()

        while (true) {
            when {
                result is FishermanResult.Ok -> {
                    return result
                }

                // A disabled error is returned at once, without further attempts.
                result is FishermanResult.Err && result.error.throwable is FishermanDisabledException -> {
                    SNSLogger.log(TAG, "Fisherman is disabled for current level")
                    return result
                }

                currentAttempt >= times -> {
                    return result
                }

                else -> {
                    SNSLogger.log(TAG, "Attempt $currentAttempt failed. Retrying in ${delayMs}ms...")
                    delay(delayMs)
                    currentAttempt++
                    result = block()
                }
            }
        }
    }
}
