package fisherman

import app.fisherman.FishermanStateException
import app.fisherman.log.Logger
import com.ixrevan.fisherman.FishermanConfiguration
import com.ixrevan.fisherman.FishermanFingerprint
import com.ixrevan.fisherman.FishermanResult
import com.ixrevan.fisherman.FishermanSDK
import com.ixrevan.fisherman.exception.FishermanDisabledException
import com.ixrevan.fisherman.impl.log.LogLevel
import fingerprint.provider.FingerprintProviderFactory
import fingerprint.provider.InfoProvider
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * The SDK that FishermanSDK.create builds. collectFingerprint fetches the fingerprint settings
 * (once), takes a fingerprint under a request id (the simulation's, else a new one) and sends that
 * id to the backend; failures other than a disabled fingerprint are reported to the backend when
 * error reporting is on.
 */
internal class FishermanSdkImpl(
    private val configuration: FishermanConfiguration,
    private val repository: ApiInfoRepository,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
    private val infoProvider: InfoProvider,
    private val providerFactory: FingerprintProviderFactory,
    private val simulationManager: SimulationManager,
) : FishermanSDK {
    val logger = Logger("FishermanSDK")

    @Volatile
    var isClosed = false

    suspend fun collectFingerprint(flowName: String): FishermanResult<FishermanFingerprint> {
        if (isClosed) {
            return FishermanResult.Err(FishermanResult.Error(FishermanStateException("FishermanSDK instance is released")))
        }
        logger.info("Collecting fingerprint for $flowName")
        val result = runCatching {
            val info = infoProvider.getInfo().getOrThrow()
            val requestId = simulationManager.simulation(info)?.requestId ?: UUID.randomUUID().toString()
            val visitorId = providerFactory.getFingerprint(info, requestId).getOrThrow()
            simulationManager.send(requestId, info).getOrThrow()
            FishermanFingerprint(visitorId.orEmpty())
        }
        return result.fold({ FishermanResult.Ok(it) }) { e ->
            logger.log(LogLevel.WARN, "Fingerprint collection failed", e)
            if (configuration.errorReportingEnabled && e !is FishermanDisabledException) {
                repository.reportError(e)
            }
            FishermanResult.Err(FishermanResult.Error(e))
        }
    }
}
