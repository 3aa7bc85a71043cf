package com.zalmeza.android.fpjs_pro_internal

import android.hardware.SensorManager

/** Owner of the sensor list reader: the [SensorManager] it lists the sensors of. */
class SensorOwner(@JvmField val sensorManager: SensorManager) {
    companion object {
        // Control-flow counter of SensorListLambda; it stays odd.
        @JvmField
        var flowIndex = 1
    }
}
