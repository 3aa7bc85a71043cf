package com.ixrevan.sns.internal.core.domain.facedetector

import android.graphics.Bitmap
import android.graphics.RectF

/**
 * Finds faces in camera frames: detect reports, for each frame, whether one face lies inside the
 * capturing box roi. Frames are taken only between start and stop.
 */
interface FaceDetector {
    fun start()

    fun stop()

    fun detect(bitmap: Bitmap, roi: RectF, callback: (FaceDetectionResult) -> Unit)

    /** minFaceSize: the smallest face taken, as a share of the box's width. */
    data class FaceDetectorConfig(val minFaceSize: Float = 0.2f)

    class CompressedImage(val width: Int, val height: Int, val bytes: ByteArray)

    sealed class FaceDetectionResult(val bitmap: Bitmap) {
        class NoFace(bitmap: Bitmap) : FaceDetectionResult(bitmap)
        class TooManyFaces(bitmap: Bitmap) : FaceDetectionResult(bitmap)
        class NotInCapturingBox(bitmap: Bitmap) : FaceDetectionResult(bitmap)
        class FaceRecognized(bitmap: Bitmap, val box: RectF) : FaceDetectionResult(bitmap)
    }
}
