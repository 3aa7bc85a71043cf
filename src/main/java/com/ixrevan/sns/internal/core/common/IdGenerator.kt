package com.ixrevan.sns.internal.core.common

/**
 * Helpers for image orientation.
 */
object IdGenerator {
    /**
     * The EXIF orientation for a clockwise rotation in degrees: 90 gives 6, 180 gives 3, 270
     * gives 8, anything else 1 (normal).
     */
    @JvmStatic
    fun toExifOrientation(degrees: Int): Int = when (((degrees % 360) + 360) % 360) {
        90 -> 6
        180 -> 3
        270 -> 8
        else -> 1
    }
}
