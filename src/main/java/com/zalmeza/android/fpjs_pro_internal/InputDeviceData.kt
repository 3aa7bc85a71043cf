/*
 * Holds the name and vendor strings that describe one input device.
 */
package com.zalmeza.android.fpjs_pro_internal

data class InputDeviceData(
    val name: String,
    val vendor: String,
)
