/*
 * Wraps a filtered sensor read as a Callable that uses the owner's filter settings, and keeps a
 * counter-based cache of the heap limit.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.hardware.Sensor
import java.util.concurrent.Callable

internal class SensorFilterTask(
    val owner: SaltSource,
    val sensor: Sensor?
) : Callable<List<Any?>> {

    override fun call(): List<Any?> {
        return if (owner.settings.filterEnabled) {
            SaltSource.readSensor(
                owner,
                sensor,
                owner.settings.filterSamplingPeriod,
                owner.settings.filterDuration,
                owner.settings.filterSampleCount
            )
        } else {
            // With filtering disabled the sensor is not read and the task yields an empty list.
            emptyList()
        }
    }

    companion object {

        internal var cachedMaxMemory = 0
        internal var maxMemoryCalls = 0

        // The heap limit is read again only once every 9547092 calls.
        @JvmStatic
        fun maxMemory(): Int {
            val temp = maxMemoryCalls
            maxMemoryCalls = temp + 1
            // Count 0 and every multiple of 9547092 read the limit afresh, and the Long result is
            // narrowed with toInt.
            if (temp % 9547092 != 0) {
                return cachedMaxMemory
            }

            cachedMaxMemory = Runtime.getRuntime().maxMemory().toInt()

            return cachedMaxMemory
        }
    }
}
