/*
 * Serializable request pairing the fpRequestId string with a FishermanSimulation that may be null
 * when no simulation is sent.
 */
package fisherman.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixrevan.fisherman.impl.data.model.FishermanFingerprintRequest")
internal data class FishermanFingerprintRequest(
    val fpRequestId: String,
    val fpSimulation: FishermanSimulation?,
)
