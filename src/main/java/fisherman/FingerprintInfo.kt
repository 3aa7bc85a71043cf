package fisherman

import com.ixrevan.fisherman.FishermanSimulationConfig

/**
 * How fingerprints are taken, as the fisherman backend's info says: by the real client with an API
 * key and a region (a named one, or a custom endpoint URL), by a simulated client, or not at all.
 * Equal infos build equal clients, so an info serves as the key of the cached client.
 */
sealed class FingerprintInfo {

    data class Real(val apiKey: String, val region: Region) : FingerprintInfo() {

        sealed class Region {
            data class Code(val code: String) : Region()

            data class Custom(val value: String) : Region()
        }
    }

    data class Simulated(val config: FishermanSimulationConfig) : FingerprintInfo()

    data object Disabled : FingerprintInfo()
}
