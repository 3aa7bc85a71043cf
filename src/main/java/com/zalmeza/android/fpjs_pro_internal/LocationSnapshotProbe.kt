package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

/**
 * Location reader of [DeviceSignalCollector]: holds the [helper] that owns the location manager
 * and the [permissionChecker] consulted before reading. [LocationCollector2] reaches the helper
 * through [route] and turns each provider's last known location into a [LocationSnapshot] through
 * [saltedMeasurement].
 */
class LocationSnapshotProbe(
    @JvmField val helper: LocationHelper,
    @JvmField val permissionChecker: PermissionChecker
) {
    companion object {
        /**
         * Returns the helper of the probe in args[0]; the numeric arguments are the caller's
         * routing keys and do not change the result.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun route(noise: Int, keyNoise: Int, salt: Int, key: Int, args: Array<Any?>, seed: Int, keyPair: Int): Any =
            (args[0] as LocationSnapshotProbe).helper

        /**
         * Returns the snapshot of [location] (a [Location] or null, as unwrapped from the caller's
         * result) read from [provider] as the [index]th read, or null without a location.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun saltedMeasurement(probe: LocationSnapshotProbe, location: Any?, provider: String, index: Int): LocationSnapshot? =
            (location as Location?)?.let { LocationSnapshot(provider, it, index) }
    }
}
