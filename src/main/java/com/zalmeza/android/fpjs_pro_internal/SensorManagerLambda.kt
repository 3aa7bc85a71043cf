package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.hardware.SensorManager

/**
 * Supplies the system [SensorManager] of [context]. A missing service makes the cast throw.
 */
class SensorManagerLambda(@JvmField val context: Context) : () -> SensorManager {
    override fun invoke(): SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
}
