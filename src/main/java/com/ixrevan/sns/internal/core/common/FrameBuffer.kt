package com.ixrevan.sns.internal.core.common

import android.graphics.Bitmap
import androidx.camera.core.ImageProxy

/** Turns camera frames into bitmaps of config; each bitmap is the caller's to keep or recycle. */
class FrameBuffer(private val config: Bitmap.Config) {
    @Volatile
    private var released = false

    fun toBitmap(frame: ImageProxy): Bitmap {
        check(!released) { "Frame buffer released" }
        return frame.toBitmap().copy(config, true)
    }

    fun release() {
        released = true
    }
}
