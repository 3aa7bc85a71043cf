/*
 * Runs the image-gathering phase of a liveness session. Camera frames go through frameAnalyzer,
 * become bitmaps and reach the face detector, and each recognized face feeds a segmenter whose
 * progress drives the phase. gatherImages sets the order: wait for a ready camera preview, start
 * detection, wait for progress 1, publish the captured bitmap, finish the segmenter, then wait for
 * a Completed repository result. Repository results arrive through emitLivenessResult and update
 * the answer type. getState exposes one combined flow that shows gathering feedback until a frame
 * is captured, then shows that frame.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.camera.core.ImageProxy
import com.ixrevan.sns.internal.core.common.FrameBuffer
import com.ixrevan.sns.internal.core.common.collectIn
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetector
import com.ixrevan.sns.internal.features.data.model.common.AnswerType
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository.LivenessRepositoryResult
import com.ixrevan.sns.internal.features.presentation.prooface.SNSLiveness3dFaceViewModel
import com.ixrevan.sns.internal.features.presentation.prooface.utils.BitmapConverter
import com.ixrevan.sns.internal.features.presentation.prooface.utils.DelayedRunner
import com.ixrevan.sns.internal.features.presentation.prooface.utils.GatheringLogger
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch

@OptIn(FlowPreview::class)
internal class OffsetHandler(
    private val scope: CoroutineScope,
    private val frameAnalyzer: DelayedRunner,
    private val faceDetector: FaceDetector,
    private val segmenter: Segmenter,
    private val bitmapConverter: BitmapConverter,
    private val errorHandler: ErrorHandler,
    private val resultFlow: Flow<*>
) : LivenessSession {

    companion object {
        /**
         * Longest wait for the first ready camera preview state in collectLivenessResults, after
         * which CameraInitTimeoutException is thrown.
         */
        private val timeout = 20.seconds
    }

    private val faceStateFlow = MutableStateFlow<DetectionState>(DetectionState.NoFace)
    /**
     * Has no replay, so a result emitted before gatherImages subscribes the handler is dropped,
     * not queued.
     */
    private val messageFlow = MutableSharedFlow<LivenessRepositoryResult>()
    /**
     * One reused buffer turns each ImageProxy into an ARGB_8888 bitmap; it is released once
     * gathering ends, whether it succeeds or fails.
     */
    private val frameBuffer = FrameBuffer(Bitmap.Config.ARGB_8888)
    private val segmentProgressFlow =
        MutableStateFlow<Segmenter.SegmentResult.SegmentProgress>(Segmenter.SegmentResult.SegmentProgress(0f))
    private val answerTypeFlow = MutableStateFlow<AnswerType>(AnswerType.Ignored)
    private val imageFlow = MutableStateFlow<CapturedFrame?>(null)
    private val cameraReadyFlow = MutableStateFlow<Unit?>(null)
    /**
     * Holds the latest bitmap the segmenter asked to capture; it stays null if no progress step
     * requested a capture, and then the published CapturedFrame carries null.
     */
    private var lastBitmap: Bitmap? = null

    /**
     * After imageFlow gets a frame, later face or answer changes no longer show; only the
     * segmenter's visibility keeps updating the captured frame. Eager sharing keeps the state
     * current even with no collectors.
     */
    private val stateFlow = combine(faceStateFlow, answerTypeFlow, imageFlow, segmenter.faceVisibility()) { detectionState, answerType, image, isFaceVisible ->
        if (image != null) {
            image.copy(isFaceVisible = isFaceVisible)
        } else {
            GatheringState(detectionState, answerType)
        }
    }.stateIn(
        scope,
        SharingStarted.Eagerly,
        GatheringState(DetectionState.NoFace, AnswerType.Ignored)
    )

    override fun getState() = stateFlow

    suspend fun gatherImages() {
        GatheringLogger.log("ImageGathering phase: started")

        // The handler is subscribed before any waiting, so Answer and Completed results are seen
        // during every later step, including the final wait.
        messageFlow.collectIn(scope, ::handleLivenessRepositoryMessageInternal)
        try {
        collectLivenessResults()

        faceDetector.start()

        awaitFullSegment()

        imageFlow.emit(CapturedFrame(lastBitmap, false))

        segmenter.finish()

        awaitCameraPreview()
        } finally {
            // Detection stops and the buffer is freed even when a wait throws, for example on the
            // preview timeout.
            faceDetector.stop()
            frameBuffer.release()
        }

        GatheringLogger.log("ImageGathering phase: finished")
    }

    private suspend fun awaitCameraPreview() {
        // Resumes only after a Completed result has set this flow to Unit in the message handler.
        cameraReadyFlow
            .filterNotNull()
            .first()
    }

    private suspend fun awaitFullSegment() {
        // Compares floats exactly, so the phase ends only when the segmenter reports exactly 1f; a
        // value such as 0.999f keeps waiting.
        segmentProgressFlow.first { it.progress == 1f }
    }

    private suspend fun collectLivenessResults() {
        resultFlow
            .filterIsInstance<SNSLiveness3dFaceViewModel.PreviewState.Camera>()
            .filter { it.isReady }
            .timeout(timeout)
            .catch { ex ->
                if (ex is TimeoutCancellationException) {
                    GatheringLogger.logError("ImageGathering phase: Camera preview init timeout.", ex)
                    throw CameraInitTimeoutException("Camera preview init timeout.", cause = ex)
                } else {
                    throw ex
                }
            }
            .first()
    }

    override suspend fun emitLivenessResult(result: LivenessRepositoryResult) {
        messageFlow.emit(result)
    }

    private fun handleLivenessRepositoryMessageInternal(result: LivenessRepositoryResult) {
        // The segmenter is told of every result, including the types ignored below.
        segmenter.onResult()

        when (result) {
            is LivenessRepositoryResult.Answer -> {
                // Answers with no data, no answer, or a value that fromValue does not map are
                // dropped, and the shown answer type stays as it was.
                val answerType = result.data?.answer?.let { AnswerType.fromValue(it) }
                if (answerType != null) {
                    scope.launch {
                        answerTypeFlow.emit(answerType)
                    }
                }
            }

            is LivenessRepositoryResult.Completed -> {
                // Marks that the repository finished, which releases the last wait in
                // gatherImages.
                scope.launch { cameraReadyFlow.emit(Unit) }
            }

            else -> {}
        }
    }

    private fun toDetectionState(result: FaceDetector.FaceDetectionResult): DetectionState {
        return when (result) {
            is FaceDetector.FaceDetectionResult.NoFace -> DetectionState.NoFace
            is FaceDetector.FaceDetectionResult.TooManyFaces -> DetectionState.TooManyFaces
            is FaceDetector.FaceDetectionResult.NotInCapturingBox -> DetectionState.NotInCapturingBox
            is FaceDetector.FaceDetectionResult.FaceRecognized -> DetectionState.FaceRecognized
        }
    }

    override fun analyzeFrame(
        proxy: ImageProxy,
        roi: RectF,
        offset: Float,
    ): Boolean {
        // Detection runs inside frameAnalyzer, and its result comes back through the callback, not
        // as this method's return value.
        frameAnalyzer.run(proxy) {
            val bitmap = frameBuffer.toBitmap(proxy)
            faceDetector.detect(bitmap, roi) { result ->
                handleDetectionResult(result)
            }
        }

        return true
    }

    private fun handleDetectionResult(result: FaceDetector.FaceDetectionResult) {
        try {
            // Face feedback is updated for every frame before the segmenter sees it.
            faceStateFlow.value = toDetectionState(result)

            // A recognized face's bitmap is not recycled here; it goes to the segmenter and may
            // become lastBitmap through the converter.
            if (result is FaceDetector.FaceDetectionResult.FaceRecognized) {
                sendSegmentResult(result)
            } else {
                // The frame is recycled unless the segmenter still holds it
                if (!segmenter.holdsBitmap(result.bitmap)) {
                    result.bitmap.recycle()
                }
            }
        } catch (ex: Throwable) {
            // Any error from mapping, segmenting or recycling goes to errorHandler, so one bad
            // frame does not throw back into the detector callback.
            errorHandler.handle(ex)
        }
    }

    private fun sendSegmentResult(face: FaceDetector.FaceDetectionResult.FaceRecognized) {
        val segmentResult = segmenter.process(face)

        GatheringLogger.log("ImageGathering phase: sendSegmentResult: $segmentResult")

        when (segmentResult) {
            is Segmenter.SegmentResult.SegmentProgress -> {
                // Only progress steps that ask for a capture replace lastBitmap, so the published
                // frame is the last one asked for before progress reached 1.
                if (segmentResult.shouldCaptureFrame()) {
                    lastBitmap = bitmapConverter.convert(face.bitmap)
                }
                scope.launch {
                    segmentProgressFlow.emit(segmentResult)
                }
            }

            else -> {}
        }
    }

    /**
     * Face feedback shown while gathering, mapped one-to-one from each FaceDetectionResult case in
     * toDetectionState.
     */
    sealed interface DetectionState {

        data object NoFace : DetectionState

        data object FaceRecognized : DetectionState

        data object TooManyFaces : DetectionState

        data object NotInCapturingBox : DetectionState
    }
}
