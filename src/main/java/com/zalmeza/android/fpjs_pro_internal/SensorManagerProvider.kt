package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.hardware.SensorManager

/**
 * Supplies the system [SensorManager] of the given [Context], both as a one-argument function
 * (the argument is ignored) and as a no-argument one.
 */
internal class SensorManagerProvider(
    private val context: Context
) : Function1<Any, SensorManager>, Function0<SensorManager> {
    override fun invoke(p1: Any): SensorManager = getSensorManager(p1)

    fun getSensorManager(input: Any): SensorManager {
        // A null service fails this non-null cast and throws.
        return context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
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

    companion object {
        var cachedValue: Int = 0
        var callCount: Int = 0

        private var flowSeed = 1
        private var flowState = 0

        // Refreshes the cached value on the first call and then once every 9454246 calls.
        fun nextCachedCpuTime(): Int {
            // Count 0 refreshes; the next refresh is at 9454246, and calls in between reuse the
            // value.
            val count = callCount++
            return if (count % 9454246 == 0) {
                // toInt keeps only the low 32 bits of the Long CPU time.
                cachedValue = android.os.Process.getElapsedCpuTime().toInt()
                cachedValue
            } else {
                cachedValue
            }
        }
    }
}
