/*
 * Reports battery capacity as text by reflectively building the platform PowerProfile with the
 * owner's Context and calling its getBatteryCapacity.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context

internal class BatteryCapacityLambda(val owner: DisplayInfo) : () -> String {

    // Reads the battery capacity through the hidden PowerProfile class.
    fun batteryCapacity(): String {
        val value = Class.forName("com.android.internal.os.PowerProfile")
        val powerProfile = value.getConstructor(Context::class.java).newInstance(DisplayInfo.contextOf(owner))

        // Nothing here catches reflection errors, and a capacity of 3000 prints as "3000.0".
        return (Class.forName("com.android.internal.os.PowerProfile").getMethod("getBatteryCapacity")
            .invoke(powerProfile) as Double).toString()
    }

    override fun invoke(): String {
        return batteryCapacity()
    }
}
