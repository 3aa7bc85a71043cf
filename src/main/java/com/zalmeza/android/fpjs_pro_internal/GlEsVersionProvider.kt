/*
 * Returns the OpenGL ES version string from the device configuration of the decryptor's
 * ActivityManager, and advances StringDecryptor's shared counters on each call.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager

internal class GlEsVersionProvider(val decryptor: StringDecryptor) : () -> String {

    fun glEsVersion(): String {
        StringDecryptor.counter = (StringDecryptor.counterNext + 57) % 128
        val state = StringDecryptor.counter
        // !! throws NullPointerException when the decryptor holds no ActivityManager.
        val activityManager: ActivityManager = decryptor.activityManager!!
        val next = state + 33
        StringDecryptor.counterNext = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return activityManager.deviceConfigurationInfo.glEsVersion
    }

    override fun invoke(): String {
        return glEsVersion()
    }
}
