package com.zalmeza.android.fpjs_pro_internal

import android.hardware.SensorManager

/**
 * Sensor information read through [sensorManager]; null when the manager could not be obtained.
 */
class SensorInfoProvider(@JvmField val sensorManager: SensorManager?)
