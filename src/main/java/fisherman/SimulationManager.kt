package fisherman

import com.ixrevan.fisherman.FishermanConfiguration
import com.ixrevan.fisherman.FishermanSimulationConfig
import fisherman.model.FishermanFingerprintRequest
import fisherman.model.FishermanSimulation

/**
 * Sends the fingerprint request with the simulation in force: the configured one, else the one the
 * backend's info hands out.
 */
internal class SimulationManager(
    private val configuration: FishermanConfiguration,
    private val repository: ApiInfoRepository,
) {

    fun simulation(info: FingerprintInfo): FishermanSimulationConfig? =
        configuration.simulation ?: (info as? FingerprintInfo.Simulated)?.config

    suspend fun send(requestId: String, info: FingerprintInfo): Result<Unit> {
        val simulation = simulation(info)?.let {
            FishermanSimulation(FishermanSimulation.Config(it.visitorId, it.requestId, it.riskLabels))
        }
        return repository.sendFingerprint(FishermanFingerprintRequest(requestId, simulation))
    }
}
