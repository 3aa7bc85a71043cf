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

    /** Settings of SDK features that carry a value; null when the backend sets none. */
    object SNSConfigFeature {
        class Setting(@Volatile var value: String?)

        private val fishermanSimulation = Setting(null)

        /** The simulation device fingerprinting runs with, as JSON {visitor_id, request_id}. */
        @JvmStatic
        fun fishermanSimulation(): Setting = fishermanSimulation
    }

    /** Switches of the liveness step. */
    object Flags {
        private val writeSettingsPermission = Flag(false)
        private val deferredLivenessStart = Flag(false)

        /** Whether the liveness step asks to change the system settings (screen brightness). */
        fun writeSettingsPermission(): Flag = writeSettingsPermission

        /** Whether the liveness step waits for the applicant before opening the camera. */
        fun deferredLivenessStart(): Flag = deferredLivenessStart
    }
}
