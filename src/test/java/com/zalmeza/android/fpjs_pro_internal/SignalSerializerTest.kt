/*
 * Checks SignalSerializer's JSON array format and how ResultStore turns each read error of a
 * ByteRecordSource into a load result.
 */
package com.zalmeza.android.fpjs_pro_internal

import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignalSerializerTest {
    /**
     * Answers every read with the same stored result, whatever the name, and accepts every write.
     */
    private class Records(private val stored: Result2<ByteArray, ByteRecordSource.ReadError>) : ByteRecordSource {
        override fun read(name: String) = stored
        override fun write(name: String, bytes: ByteArray): Result2<*, *> = Ok(Unit)
    }

    @Test
    fun noSignalsRoundTripAsAnEmptyList() {
        val serializer = SignalSerializer()

        val bytes = (serializer.serialize(emptyList()) as Ok).value

        assertEquals("[]", String(bytes))
        assertEquals(Ok(emptyList<DeviceInfo>()), serializer.deserialize(bytes))
    }

    @Test
    fun aRecordThatIsNotAnObjectFailsTheWholeList() {
        val result = SignalSerializer().deserialize("[1]".toByteArray())

        // One element that is not a JSON object makes deserialize return Err with a JSONException,
        // with no partial list.
        assertTrue((result as Err).error is JSONException)
    }

    @Test
    fun aMissingRecordLoadsAsNoSignalsAndAFailedReadAsAnError() {
        fun load(error: ByteRecordSource.ReadError) = ResultStore(Records(Err(error)), "signals", SignalSerializer()).load()

        // StateOne loads as an empty list; StateTwo becomes LoadError.Unspecified.
        assertEquals(Ok(emptyList<DeviceInfo>()), load(ByteRecordSource.ReadError.StateOne))
        assertEquals(Err(ResultStore.LoadError.Unspecified), load(ByteRecordSource.ReadError.StateTwo))
    }
}
