/*
 * Builds and runs the pieces of a liveness session. For each session, SessionFactory creates a
 * backend channel, a SessionConfigProvider and a LivenessSessionHandler, and exposes the handler
 * as a LivenessSession. The config provider makes the phases: static idle phases at both ends,
 * InitPhase waiting for the backend's start, CapturePhase gathering frames through an
 * OffsetHandler and its Segmenter, and ProcessingPhase sending the selfie. Segmenter,
 * TerminalStateLatch and TransactionSorter are small helpers for capture progress, the session's
 * end and racing two waits.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import androidx.camera.core.ImageProxy
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetector
import com.ixrevan.sns.internal.features.data.model.prooface.ProofaceInput
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository.LivenessRepositoryResult
import com.ixrevan.sns.internal.features.data.network.prooface.ProofaceCipher
import com.ixrevan.sns.internal.features.presentation.prooface.SNSLiveness3dFaceViewModel
import com.ixrevan.sns.internal.features.presentation.prooface.utils.BitmapConverter
import com.ixrevan.sns.internal.features.presentation.prooface.utils.DelayedRunner
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.serialization.json.Json

/**
 * Decides the face's progress through the capture: each recognised face is one segment of
 * [segments]; the frame at the last segment is the selfie.
 */
class Segmenter(private val segments: Int = 10) {
    /**
     * SegmentProgress carries count divided by segments; Finished is returned for every face after
     * finish has been called.
     */
    sealed class SegmentResult {
        data class SegmentProgress(val progress: Float) : SegmentResult() {
            fun shouldCaptureFrame(): Boolean = progress >= 1f
        }

        data object Finished : SegmentResult()
    }

    /**
     * Set true by each recognised face and false by holdsBitmap; faceVisibility exposes it as a
     * flow.
     */
    private val visible = MutableStateFlow(false)
    private var count = 0
    private var finished = false
    private var held: Bitmap? = null
    var answers = 0
        private set

    fun faceVisibility(): Flow<Boolean> = visible

    @Synchronized
    fun process(face: FaceDetector.FaceDetectionResult.FaceRecognized): SegmentResult {
        visible.value = true
        if (finished) return SegmentResult.Finished
        count = minOf(count + 1, segments)
        held = face.bitmap
        return SegmentResult.SegmentProgress(count.toFloat() / segments)
    }

    @Synchronized
    fun holdsBitmap(bitmap: Bitmap): Boolean {
        visible.value = false
        return held === bitmap
    }

    @Synchronized
    fun finish() {
        finished = true
    }

    /** A backend answer came in. */
    @Synchronized
    fun onResult() {
        answers++
    }
}

/** Holds the session's end once the backend decides or fails. */
class TerminalStateLatch {
    /**
     * Completed once: the first Completed or Failed result decides the end, and later results
     * leave it unchanged.
     */
    private val terminal = CompletableDeferred<SessionResult>()

    suspend fun onRepositoryResult(result: LivenessRepositoryResult) {
        when (result) {
            is LivenessRepositoryResult.Completed -> terminal.complete(TerminalState.Completed(result))
            is LivenessRepositoryResult.Failed -> terminal.complete(NetworkFailure(result.error))
            else -> Unit
        }
    }

    /**
     * Suspends until a Completed or Failed result has arrived.
     */
    suspend fun awaitTerminalState(): SessionResult = terminal.await()
}

/** Runs two waits and gives the result of the one that ends first, cancelling the other. */
object TransactionSorter {
    /**
     * Both lambdas start at once in a child scope. The first value selected is returned and both
     * are cancelled, which does nothing to the one that has already finished. The call returns
     * only after the loser has ended, since coroutineScope waits for its children.
     */
    suspend fun <T> race(first: suspend () -> T, second: suspend () -> T): T = kotlinx.coroutines.coroutineScope {
        val a = async { first() }
        val b = async { second() }
        select<T> {
            a.onAwait { it }
            b.onAwait { it }
        }.also {
            a.cancel()
            b.cancel()
        }
    }
}

/** Waits for the backend to open the session: Ready with its step, or Cancelled when it fails. */
internal class InitPhase : StaticPhase(CameraSetupState.Preparing.DefaultExposure) {
    sealed class Result {
        data object Cancelled : Result()
        data class Ready(val step: SessionStep) : Result()
    }

    /**
     * As with the latch, only the first Started or Failed result counts, and other results are
     * ignored.
     */
    private val result = CompletableDeferred<Result>()

    override suspend fun emitLivenessResult(result: LivenessRepositoryResult) {
        when (result) {
            is LivenessRepositoryResult.Started -> this.result.complete(Result.Ready(SessionStep(result.sessionId, result.seed, result.step)))
            is LivenessRepositoryResult.Failed -> this.result.complete(Result.Cancelled)
            else -> Unit
        }
    }

    suspend fun awaitResult(): Result = result.await()
}

/** Gathers frames until the selfie is taken (the OffsetHandler), then hands it on. */
internal class CapturePhase(
    private val scope: CoroutineScope,
    private val gathering: OffsetHandler,
    private val step: SessionStep
) : LivenessSession by gathering {
    /**
     * Starts gathering in the given scope and suspends until the handler's state is first a
     * CapturedFrame. The input takes the step name, 1, that frame's visibility and its bitmap,
     * which may be null.
     */
    suspend fun capture(): ProofaceInput {
        scope.launch { gathering.gatherImages() }
        val frame = gathering.getState().first { it is CapturedFrame } as CapturedFrame
        return ProofaceInput(step.name, 1, frame.isFaceVisible, frame.bitmap)
    }
}

/** Sends the selfie to the backend; the backend's verdict ends the session. */
internal class ProcessingPhase(
    private val session: ProofaceSession,
    private val repository: Liveness3dFaceRepository,
    private val step: SessionStep,
    private val input: ProofaceInput
) : StaticPhase(ProcessingSessionState(input.selfie)) {
    suspend fun process() {
        // Throws IllegalStateException with this message when the capture produced no bitmap.
        val selfie = checkNotNull(input.selfie) { "No selfie was taken" }
        val response = session.buildRequest(selfie, Size(selfie.width, selfie.height), step.sessionId, input)
        // When buildRequest returns null, nothing is sent and the call simply ends.
        response?.let { repository.send(it.payload) }
    }
}

/** Builds the phases of one session. */
internal class SessionConfigProvider(
    private val scope: CoroutineScope,
    private val repository: Liveness3dFaceRepository,
    private val faceDetector: FaceDetector,
    private val previewState: Flow<SNSLiveness3dFaceViewModel.PreviewState>,
    private val errorListener: ErrorListener,
    private val token: String,
    private val metadataProvider: MetadataProvider
) {
    fun createInitialPhase(): LivenessSession = StaticPhase(IdleState)

    fun createInitPhase() = InitPhase()

    /**
     * Each capture phase gets a new OffsetHandler with a fresh Segmenter, so progress starts again
     * at zero; its errors go to the session's error listener.
     */
    fun createCapturePhase(step: SessionStep) = CapturePhase(
        scope,
        OffsetHandler(scope, DelayedRunner(), faceDetector, Segmenter(), BitmapConverter(), { errorListener.onError(it) }, previewState),
        step
    )

    /**
     * The request builder is made for each phase, with a cipher from the token and the step's
     * seed.
     */
    fun createProcessingPhase(step: SessionStep, input: ProofaceInput) = ProcessingPhase(
        ProofaceSession(Json, ProofaceCipher(token), token, step.seed, { errorListener.onError(it) }, metadataProvider),
        repository, step, input
    )

    fun createCompletionPhase(): LivenessSession = StaticPhase(IdleState)
}

/**
 * Builds the view model's liveness session: a LivenessSessionHandler over a new backend channel,
 * whose run is the handler's start.
 */
internal class SessionFactory(
    private val repository: () -> Liveness3dFaceRepository,
    private val faceDetector: FaceDetector,
    private val token: () -> String,
    private val metadataProvider: MetadataProvider
) {
    fun create(
        scope: CoroutineScope,
        cameraName: String,
        previewState: StateFlow<SNSLiveness3dFaceViewModel.PreviewState>,
        errorListener: ErrorListener
    ): LivenessSession {
        // repository and token are called once per session, so each session gets its own channel
        // and the token current when it is created.
        val channel = repository()
        val config = SessionConfigProvider(scope, channel, faceDetector, previewState, errorListener, token(), metadataProvider)
        val handler = LivenessSessionHandler(scope, channel, faceDetector, config)
        // The returned object keeps the interface defaults for backend messages, so
        // emitLivenessResult on it does nothing; processFrame reaches the handler through
        // analyzeFrame.
        return object : LivenessSession {
            override fun getState(): StateFlow<SessionState> = handler.state

            override fun analyzeFrame(image: ImageProxy, roi: RectF, offset: Float): Boolean = handler.processFrame(image, roi, offset)

            override suspend fun run(): TerminalState = handler.start()
        }
    }
}
