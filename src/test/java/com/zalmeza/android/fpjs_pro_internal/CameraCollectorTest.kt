/*
 * Checks that CameraCollector.cameraData names a camera facing value: 0 is "back", 1 is "front",
 * and anything else gives an empty string, for each noise value tried.
 */
package com.zalmeza.android.fpjs_pro_internal

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CameraCollectorTest {
    // The key pair (1085055341, -1085055340) selects the facing branch whatever the noise values.
    private fun facingName(facing: Int, noise: Int): Any =
        CameraCollector.cameraData(noise, 1085055341, noise * 31, noise xor 0x5a5a, arrayOf(facing), -1085055340, -noise)

    @Test
    fun facingConstantsMapToNamesForAnyNoise() {
        // With Int.MIN_VALUE, noise * 31 and -noise overflow (negating it wraps back to itself),
        // which must not change the branch.
        for (noise in listOf(0, 1, -7, 123456789, Int.MIN_VALUE)) {
            assertEquals("back", facingName(0, noise))
            assertEquals("front", facingName(1, noise))
            assertEquals("", facingName(2, noise))
        }
    }
}
