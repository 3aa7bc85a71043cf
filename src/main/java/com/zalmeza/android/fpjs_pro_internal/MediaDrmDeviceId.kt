package com.zalmeza.android.fpjs_pro_internal

import android.media.MediaDrm
import com.zalmeza.android.fpjs_pro.SeedProvider
import java.security.MessageDigest
import java.util.UUID

/**
 * Extracts a per-device identifier from the Android DRM subsystem
 * via the Widevine [MediaDrm] engine's `deviceUniqueId` property.
 *
 * The identifier is returned from [invoke] as a SHA-256 hex string.
 */
internal class MediaDrmDeviceId : () -> String {
    // Widevine DRM scheme UUID.
    private val widevineUuid = UUID(-1301668207276963122L, -6645017420763422227L)

    /**
     * Returns a SHA-256 hex string derived from the Widevine device unique ID.
     * Any failure while reading the property is propagated to the caller.
     */
    override fun invoke(): String {
        @Suppress("DEPRECATION")
        val drm = MediaDrm(widevineUuid)
        // The property is read before the DRM instance is handed on below. No failure here is
        // caught, so any exception reaches the caller.
        val rawId = try {
            drm.getPropertyByteArray("deviceUniqueId")
        } finally {
            val seedA = SeedProvider.next()
            val seedB = SeedProvider.next()
            val seedC = SeedProvider.next()
            // Hands the DRM instance on once its property has been read; keys summing to 0 take the
            // branch of readDrmProperty that closes it.
            DrmPropertyReader.readDrmProperty(seedB, seedA, SeedProvider.next(), 1940184405, arrayOf<Any?>(drm), seedC, -1940184405)
        }
        // SHA-256 always yields 32 bytes whatever the raw ID's length, so the result length never
        // depends on the device.
        return HexUtils.toHex(
            MessageDigest.getInstance("SHA-256")
                .digest(rawId)
        )
    }
}
