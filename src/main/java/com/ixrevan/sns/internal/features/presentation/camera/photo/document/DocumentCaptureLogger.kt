/*
 * Sends a capture log line to SnsLoggers at debug level, or at error level with the throwable when
 * one is given; Java callers may omit the throwable.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

import com.ixrevan.sns.internal.log.SnsLoggers

/**
 * Log of the document capture.
 */
object DocumentCaptureLogger {
    @JvmOverloads
    fun log(tag: String, message: String, throwable: Throwable? = null) {
        if (throwable == null) SnsLoggers.d(tag, message) else SnsLoggers.e(tag, message, throwable)
    }
}
