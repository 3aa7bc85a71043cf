/*
 * Exposes the owner's sensor list as a no-argument function, with each sensor reduced to its name
 * and vendor; invoke delegates to sensors.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.hardware.Sensor
import android.hardware.SensorManager
import kotlin.jvm.internal.Lambda

internal class SensorListLambda(
    @JvmField val owner: SensorOwner
) : Lambda<List<SensorData>>(0), Function0<List<SensorData>> {

    fun sensors(): List<SensorData> {
        val counter = SensorOwner.flowIndex + 119
        val reduced = counter % 128
        val parity = counter % 2
        val sensorManager: SensorManager = owner.sensorManager
        if (parity != 0) {
            throw NullPointerException()
        }
        val next = ((reduced or 0x6b) shl 1) - (reduced xor 0x6b)
        SensorOwner.flowIndex = next % 128
        if (next % 2 == 0) {
            89 / 0
        }

        // Type -1 is Sensor.TYPE_ALL, so the list covers every sensor the manager reports, in the
        // order it reports them.
        return sensorManager.getSensorList(-1).map { sensor: Sensor ->
            SensorData(sensor.name, sensor.vendor)
        }
    }

    override fun invoke(): List<SensorData> = sensors()
}
