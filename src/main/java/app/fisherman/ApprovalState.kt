package app.fisherman

import com.ixrevan.fisherman.FishermanSimulationConfig

/**
 * The simulated client: takes no fingerprint and answers the simulation's visitor id.
 */
class ApprovalState(private val config: FishermanSimulationConfig) : FishermanClient {
    override suspend fun fetch(data: String?): Result<String?> = Result.success(config.visitorId)
}
