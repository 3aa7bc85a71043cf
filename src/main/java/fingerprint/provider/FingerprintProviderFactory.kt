/*
 * Picks a fingerprint client for a given FingerprintInfo and fetches a fingerprint through it,
 * reusing the last client while its key stays equal. When the configuration holds a simulation,
 * getFingerprint swaps in simulated info. It then finds or builds the client through getClient,
 * calls fetch with the request id and logs any failure before returning the Result unchanged.
 * getClient maps Real info to a RealFishermanClient set up by region code or custom endpoint,
 * Simulated info to ApprovalState and Disabled info to DisabledFishermanClient.
 */
package fingerprint.provider

import app.fisherman.Amount
import app.fisherman.ApprovalState
import app.fisherman.DisabledFishermanClient
import app.fisherman.FishermanClient
import app.fisherman.RealFishermanClient
import com.zalmeza.android.fpjs_pro.Configuration
import com.zalmeza.android.fpjs_pro_internal.DefaultCardDimens
import com.ixrevan.fisherman.FishermanConfiguration
import com.ixrevan.fisherman.impl.log.LogLevel
import app.fisherman.log.Logger
import fisherman.FingerprintInfo

internal class FingerprintProviderFactory(
    private val config: FishermanConfiguration,
    private val providerFactory: Amount,
) {
    /**
     * Holds a single entry, so a request for different info replaces it and alternating infos
     * rebuild a client each time.
     */
    private var cachedItem: WrapperCacheItem? = null
    private val logger = Logger("FPProvider")

    suspend fun getFingerprint(info: FingerprintInfo, requestId: String?): Result<String?> {
        logger.info("Getting FP")

        val simulation = config.simulation
        // With a simulation set, the passed info is ignored and every call keys on
        // FingerprintInfo.Simulated(simulation).
        val actualInfo = if (simulation != null) {
            logger.logLazy { "Active simulation - $simulation" }
            FingerprintInfo.Simulated(simulation)
        } else {
            info
        }

        // Keys are compared with equals: a hit reuses the stored client, and a miss calls
        // getClient and stores the new pair.
        val item = cachedItem?.takeIf { it.key == actualInfo }
            ?.wrapper
            ?: getClient(actualInfo)
            .also { cachedItem = WrapperCacheItem(actualInfo, it) }
        // Fetch failures are only logged at DEBUG; the Result reaches the caller as it is.
        val result = item.fetch(requestId)
        result.exceptionOrNull()?.let { e ->
            logger.log(LogLevel.DEBUG, "Failed to get fp", e)
        }
        return result
    }

    private fun getClient(info: FingerprintInfo): FishermanClient {
        logger.info("Creating fp provider")
        return when (info) {
            is FingerprintInfo.Real -> {
                logger.info("Real provider created")
                val apiKey = info.apiKey
                // Only the exact codes "EU", "US" and "AP" are matched; any other code throws from
                // error, and that exception leaves getFingerprint directly instead of being
                // wrapped in a Result.
                val region = when (val region = info.region) {
                    is FingerprintInfo.Real.Region.Code -> {
                        Configuration(
                            apiKey = apiKey,
                            region = when (region.code) {
                                "EU" -> Configuration.Region.EU
                                "US" -> Configuration.Region.US
                                "AP" -> Configuration.Region.AP
                                else -> error("Not supported region ${region.code}")
                            }
                        )
                    }

                    is FingerprintInfo.Real.Region.Custom -> {
                        // A custom region passes its value as an endpoint URL instead of a region
                        // constant.
                        Configuration(
                            apiKey = apiKey,
                            endpointUrl = region.value
                        )
                    }
                }
                val zalmeZaFactory = providerFactory.zalmeZaFactory.value
                RealFishermanClient(DefaultCardDimens(zalmeZaFactory.context, region))
            }

            is FingerprintInfo.Simulated -> {
                logger.info("Simulated provider created")
                ApprovalState(info.config)
            }

            is FingerprintInfo.Disabled -> {
                logger.info("Disabled provider created")
                DisabledFishermanClient()
            }
        }
    }
}
