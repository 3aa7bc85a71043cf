/*
 * Supplies the device model name from Build.MODEL through one shared function object.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build

private class DeviceModelReader : () -> String {

    companion object {
        val Instance = DeviceModelReader()
    }

    override fun invoke(): String {
        return Build.MODEL
    }
}
