package com.ixrevan.sns.internal.ff

/**
 * Switches of SDK features, set from the backend's settings.
 */
object FeatureFlags {
    class Flag(@Volatile var enabled: Boolean) {
        fun isEnabled(): Boolean = enabled
    }

    private val mrtdDataUpload = Flag(true)

    /** Whether the chip data read over NFC are sent to the backend with the read's result. */
    fun mrtdDataUpload(): Flag = mrtdDataUpload
}
