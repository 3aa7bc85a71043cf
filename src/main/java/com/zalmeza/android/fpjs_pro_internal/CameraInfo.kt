package com.zalmeza.android.fpjs_pro_internal

/**
 * One camera as reported by android.hardware.Camera: its index, facing name ("back", "front" or
 * "") and orientation in degrees, all as strings.
 */
data class CameraInfo(
    val index: String,
    val facing: String,
    val orientation: String,
)
