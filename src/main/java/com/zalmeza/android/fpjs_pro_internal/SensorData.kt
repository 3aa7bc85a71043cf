package com.zalmeza.android.fpjs_pro_internal

/** Name and vendor of one sensor of the device. */
data class SensorData(val name: String, val vendor: String)
