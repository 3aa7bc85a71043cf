/*
 * Supplies the device's first-listed supported ABI, either as a function call or through get.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build

internal object PrimaryAbiProvider : () -> String {

    override fun invoke(): String {
        return get()
    }

    fun get(): String {
        return Build.SUPPORTED_ABIS[0]
    }
}
