package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.hardware.SensorManager

internal class SensorManagerProvider(
    private val context: Context
) : Function1<Any, SensorManager> {
    override fun invoke(p1: Any): SensorManager = getSensorManager(p1)

    fun getSensorManager(input: Any): SensorManager {
        // A null service fails this non-null cast and throws.
        return context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    companion object {
        var cachedValue: Int = 0
        var callCount: Int = 0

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
