package com.ixrevan.sns.internal.core.common

/**
 * Whether the SDK's device fingerprinting runs; on unless the backend's settings turn it off.
 */
object CoreFeatureGate {
    @Volatile
    var enabled: Boolean = true

    fun isEnabled(): Boolean = enabled
}
