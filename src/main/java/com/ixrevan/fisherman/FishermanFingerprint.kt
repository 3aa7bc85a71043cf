/*
 * Wraps a visitor identifier as a value object whose equality, hash and string form all come from
 * visitorId alone.
 */
package com.ixrevan.fisherman

class FishermanFingerprint(
    val visitorId: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FishermanFingerprint) return false

        if (visitorId != other.visitorId) return false

        return true
    }

    override fun hashCode(): Int {
        return visitorId.hashCode()
    }

    override fun toString(): String {
        return "FishermanFingerprint(visitorId=$visitorId)"
    }
}
