package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.hardware.SensorManager
import kotlin.jvm.internal.Lambda

/**
 * Supplies the system [SensorManager] of the given [Context].
 */
internal class SensorManagerProvider(val context: Context) : Lambda<SensorManager>(0), Function0<SensorManager> {
    companion object {
        private var flowSeed = 1
        private var flowState = 0
    }

    fun getSensorManager(): SensorManager {
        val i = flowState
        // (i and 83) + (i or 83) equals i + 83.
        flowSeed = ((i and 83) + (i or 83)) % 128
        // A null or non-SensorManager service makes the cast throw, so the context must provide
        // one.
        val systemService = context.getSystemService("sensor") as SensorManager
        if (flowSeed % 2 == 0) {
            throw NullPointerException()
        }
        flowState = (flowSeed + 25) % 128
        return systemService
    }

    override fun invoke(): SensorManager {
        flowSeed = (flowState + 19) % 128
        val sensorManager = getSensorManager()
        val i = flowState
        // Subtracting the negated or adds it, so this equals i + 9.
        flowSeed = ((i and 9) - -(i or 9)) % 128
        return sensorManager
    }
}
