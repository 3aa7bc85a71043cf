package com.ixrevan.sns.internal.features.presentation.prooface.utils

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.camera.core.ImageProxy
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetector
import com.ixrevan.sns.internal.features.presentation.prooface.session.ErrorListener
import com.ixrevan.sns.internal.log.SnsLoggers

/** The liveness step's log. */
object GatheringLogger {
    private const val TAG = "Prooface"

    fun log(message: String) = SnsLoggers.d(TAG, message)

    fun debug(message: String) = SnsLoggers.d(TAG, message)

    fun logError(message: String, error: Throwable?) = SnsLoggers.e(TAG, message, error)

    fun error(message: String, error: Throwable?) = SnsLoggers.e(TAG, message, error)
}

fun logDebug(message: String) = GatheringLogger.debug(message)

fun logError(message: String, error: Throwable?) = GatheringLogger.logError(message, error)

/**
 * Hands camera frames on: each goes to the handler given to process, whose next() releases a
 * frame that nobody took. A handler that throws releases the frame and reports the error.
 */
class FrameProcessor(private val config: FaceDetector.FaceDetectorConfig, private val errorListener: ErrorListener) {
    fun process(image: ImageProxy, handler: (next: () -> Unit) -> Unit) {
        try {
            handler { image.close() }
        } catch (e: Exception) {
            image.close()
            errorListener.onError(e)
        }
    }
}

/** Copies a frame's bitmap, so the copy outlives the frame. */
class BitmapConverter {
    fun convert(bitmap: Bitmap): Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false)
}

/**
 * Lets at most one frame in each intervalMs through to the analysis; every frame is released
 * once handled or skipped.
 */
class DelayedRunner(private val intervalMs: Long = 100, val handler: Handler = Handler(Looper.getMainLooper())) {
    private var last = 0L

    fun run(frame: ImageProxy, analysis: () -> Unit) {
        try {
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= intervalMs) {
                last = now
                analysis()
            }
        } finally {
            frame.close()
        }
    }
}
