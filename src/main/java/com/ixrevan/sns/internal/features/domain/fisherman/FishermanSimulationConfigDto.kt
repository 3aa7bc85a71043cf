/*
 * Holds optional visitor and request ids read from snake_case JSON keys. Each is null when its key
 * is absent.
 */
package com.ixrevan.sns.internal.features.domain.fisherman

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FishermanSimulationConfigDto(
    @SerialName("visitor_id") val visitorId: String? = null,
    @SerialName("request_id") val requestId: String? = null,
)
