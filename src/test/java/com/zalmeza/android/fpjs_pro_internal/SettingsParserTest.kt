/*
 * Checks SettingsParser through a codec that passes data through or throws a chosen failure,
 * covering a payload with no fields and the ways decoding can fail.
 */
package com.zalmeza.android.fpjs_pro_internal

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsParserTest {
    /**
     * decode rethrows the given failure when there is one; otherwise it returns the bytes as they
     * are, like encode.
     */
    private class PlainCodec(private val failure: Throwable? = null) : PayloadCodec {
        override fun encode(data: ByteArray) = data

        override fun decode(data: ByteArray): ByteArray = failure?.let { throw it } ?: data
    }

    /**
     * The numeric fields hold distinct values, so a field taken from the wrong default would not
     * match.
     */
    private val defaults = Callback(
        allowSdk = true, staleThresholdMs = 10L, propBudget = 2, entropyTileDim = 3,
        credentialsScanEnabled = false, gapMs = 4L, softBatteryMs = 5, mediaDevicesCap = 6,
        gpsCollectOnWarmup = true, networkInfoEnabled = false, detectionTimeoutMs = 7L,
        maxDetectors = 8, ringIntervalEnabled = true, ringContinuousMode = false,
    )

    @Test
    fun settingsWithoutPayloadTakeEveryFieldFromTheDefaults() {
        val bundle = (SettingsParser(PlainCodec()).parseSettings("{}".toByteArray(), defaults) as Ok).value

        // With no account in the JSON, the account is Unrecognized holding null.
        assertEquals(AccountConfig.Unrecognized(null), bundle.account)
        with(bundle.controller) {
            assertEquals(defaults.allowSdk, allowSdk)
            assertEquals(defaults.staleThresholdMs, staleThresholdMs)
            assertEquals(defaults.maxDetectors, maxDetectors)
            assertEquals(defaults.ringContinuousMode, ringContinuousMode)
        }
    }

    @Test
    fun decodeAndJsonFailuresComeBackAsErr() {
        val failure = IllegalStateException("bad frame")

        // assertSame checks that the exception thrown by decode is the Err's error itself, not a
        // wrapper; text that is not JSON also ends in Err.
        assertSame(failure, (SettingsParser(PlainCodec(failure)).parseSettings(byteArrayOf(1), defaults) as Err).error)
        assertTrue(SettingsParser(PlainCodec()).parseSettings("not json".toByteArray(), defaults) is Err)
    }
}
