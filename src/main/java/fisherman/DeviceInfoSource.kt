package fisherman

import com.ixrevan.fisherman.FishermanSimulationConfig
import fisherman.model.FishermanInfoResponse

/**
 * Reads the backend's info answer: an enabled simulation gives the simulated client; without a
 * key fingerprinting is off; else the real client, at fpUrl when one is given, or in the named
 * region.
 */
internal class DeviceInfoSource {

    fun map(info: FishermanInfoResponse): FingerprintInfo {
        val simulation = info.simulation
        if (simulation?.enabled == true) {
            val conf = simulation.config
            return FingerprintInfo.Simulated(FishermanSimulationConfig(conf?.visitorId, conf?.requestId, conf?.riskLabels))
        }
        val key = info.fpKey ?: return FingerprintInfo.Disabled
        val url = info.fpUrl
        val region = if (url != null) FingerprintInfo.Real.Region.Custom(url) else FingerprintInfo.Real.Region.Code(info.region.orEmpty())
        return FingerprintInfo.Real(key, region)
    }
}
