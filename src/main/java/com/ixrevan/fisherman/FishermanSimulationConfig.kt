/*
 * Describes optional simulated results (visitor id, request id and risk labels) as a value object.
 * Equality and hash handle each nullable field, and two nulls count as equal.
 */
package com.ixrevan.fisherman

class FishermanSimulationConfig(
    val visitorId: String?,
    val requestId: String?,
    val riskLabels: List<String>? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FishermanSimulationConfig) return false

        if (visitorId != other.visitorId) return false
        if (requestId != other.requestId) return false
        // Lists compare by content, so separate lists with the same labels in the same order
        // match.
        if (riskLabels != other.riskLabels) return false

        return true
    }

    override fun hashCode(): Int {
        var result = visitorId?.hashCode() ?: 0
        result = 31 * result + (requestId?.hashCode() ?: 0)
        result = 31 * result + (riskLabels?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FishermanSimulationConfig(visitorId=$visitorId, requestId=$requestId, riskLabels=$riskLabels)"
    }


}
