/*
 * Serializable simulation settings: a nullable enabled flag plus a nested Config holding a visitor
 * id, a request id and risk labels, with every field nullable and defaulting to null.
 */
package fisherman.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The config property is encoded and decoded under the key "conf".
 */
@Serializable
@SerialName("com.ixrevan.fisherman.impl.data.model.FishermanSimulation")
internal data class FishermanSimulation(
    val enabled: Boolean? = null,
    @SerialName("conf") val config: Config? = null,
) {
    // Builds an enabled simulation with the given config.
    constructor(config: Config?) : this(true, config)

    /**
     * An empty object decodes to a Config whose three fields are all null.
     */
    @Serializable
    @SerialName("com.ixrevan.fisherman.impl.data.model.FishermanSimulation.Config")
    data class Config(
        val visitorId: String? = null,
        val requestId: String? = null,
        val riskLabels: List<String>? = null,
    )
}
