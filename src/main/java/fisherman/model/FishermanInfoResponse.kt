/*
 * Serializable response whose four fields all default to null, so decoding still succeeds when any
 * of them is absent from the input.
 */
package fisherman.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixrevan.fisherman.impl.data.model.FishermanInfoResponse")
internal data class FishermanInfoResponse(
    val fpKey: String? = null,
    val fpUrl: String? = null,
    val region: String? = null,
    val simulation: FishermanSimulation? = null,
)
