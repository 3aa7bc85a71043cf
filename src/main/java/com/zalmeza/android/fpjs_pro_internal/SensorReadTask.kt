/*
 * Wraps a sensor read as a Callable that takes its sampling period, duration and sample count from
 * the owner's read settings.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.hardware.Sensor
import java.util.concurrent.Callable

internal class SensorReadTask(
    val owner: SaltSource,
    val sensor: Sensor?
) : Callable<List<Any?>> {

    override fun call(): List<Any?> {
        return if (owner.settings.readEnabled) {
            SaltSource.readSensor(
                owner,
                sensor,
                owner.settings.readSamplingPeriod,
                owner.settings.readDuration,
                owner.settings.readSampleCount
            )
        } else {
            // When reading is disabled the result is empty and the sensor is never touched.
            emptyList()
        }
    }
}
