/*
 * Converts DeviceInfo lists to and from a UTF-8 JSON array, with one object per entry. Each
 * field's key comes from the matching SignalKey's component5 and is computed once per instance.
 * serialize and deserialize use the same keys, so a round trip lines up. Both return any thrown
 * exception inside the result instead of throwing it.
 */
package com.zalmeza.android.fpjs_pro_internal

import org.json.JSONArray

internal class SignalSerializer {
    /**
     * lazy defers each component5 call to first use and reuses the string after that. The default
     * lazy mode is synchronized.
     */
    val firstKey: String by lazy { SignalKey.Id.component5() }

    val secondKey: String by lazy { SignalKey.Name.component5() }

    val thirdKey: String by lazy { SignalKey.Version.component5() }

    val fourthKey: String by lazy { SignalKey.LastUpdateTime.component5() }

    val fifthKey: String by lazy { SignalKey.BootTime.component5() }

    val sixthKey: String by lazy { SignalKey.AvailableStorage.component5() }

    val seventhKey: String by lazy { SignalKey.UptimeMillis.component5() }

    val eighthKey: String by lazy { SignalKey.ElapsedMillis.component5() }

    val ninthKey: String by lazy { SignalKey.AbiCount.component5() }

    /**
     * The Timestamp key carries firstInstallTime in both directions, so this pairing must change
     * in both methods together.
     */
    val tenthKey: String by lazy { SignalKey.Timestamp.component5() }

    fun serialize(data: List<DeviceInfo>): Result2<ByteArray, Throwable> =
        runCatching {
            // Each entry becomes a ten-entry map, and JSONArray turns each map into an object. An
            // empty list yields the bytes of "[]".
            val records = data.map { info ->
                mapOf(
                    firstKey to info.model,
                    secondKey to info.manufacturer,
                    thirdKey to info.sdkVersion,
                    fourthKey to info.lastUpdateTime,
                    fifthKey to info.bootTime,
                    sixthKey to info.availableStorage,
                    seventhKey to info.uptimeMillis,
                    eighthKey to info.elapsedMillis,
                    ninthKey to info.abiCount,
                    tenthKey to info.firstInstallTime,
                )
            }
            JSONArray(records).toString().toByteArray(Charsets.UTF_8)
        }.toOutcome()

    fun deserialize(data: ByteArray): Result2<List<DeviceInfo>, Throwable> =
        runCatching {
            val array = JSONArray(String(data, Charsets.UTF_8))
            // A non-object element makes getJSONObject throw, which fails the whole decode rather
            // than skipping that element.
            val records = (0 until array.length()).mapNotNull { array.getJSONObject(it) }
            records.map { record ->
                val deviceInfo = DeviceInfo(
                    model = SignalParser.readString(firstKey, record),
                    manufacturer = SignalParser.readString(secondKey, record),
                    sdkVersion = SignalParser.readInt(thirdKey, record),
                    lastUpdateTime = SignalParser.readLong(fourthKey, record),
                    bootTime = SignalParser.readLong(fifthKey, record),
                    availableStorage = SignalParser.readLong(sixthKey, record),
                    uptimeMillis = SignalParser.readLong(seventhKey, record),
                    elapsedMillis = SignalParser.readLong(eighthKey, record),
                    firstInstallTime = SignalParser.readLong(tenthKey, record),
                )
                // abiCount keeps its default when the record has no value for it
                val abiCount = SignalParser.readInt(ninthKey, record)
                if (abiCount != null) {
                    /**
                     * Set after construction because abiCount is not a constructor argument here.
                     */
                    deviceInfo.abiCount = abiCount
                }
                deviceInfo
            }
        }.toOutcome()
}
