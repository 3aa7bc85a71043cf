package com.ixrevan.sns.internal.core.presentation.camera

/** The exposure compensation the camera runs with, in EV steps, and its range. */
data class CameraExposure(val index: Int, val min: Int, val max: Int)
