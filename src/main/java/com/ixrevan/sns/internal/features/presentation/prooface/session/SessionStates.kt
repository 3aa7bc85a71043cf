package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import android.graphics.RectF
import com.ixrevan.sns.internal.features.data.model.common.AnswerType
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository.LivenessRepositoryResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** What a liveness session shows; the camera runs in CameraSetupState and ActiveState. */
sealed interface SessionState

/** A session's states under the name its handler uses. */
typealias ApprovalState = SessionState

/** A session's end under the name its handler uses. */
typealias SessionResult = TerminalState

data object IdleState : SessionState

val InitialApprovalState: ApprovalState get() = IdleState

sealed interface CameraSetupState : SessionState {
    sealed class Preparing : CameraSetupState {
        data class CustomExposure(val exposure: Float) : Preparing()
        data object DefaultExposure : Preparing()
    }
}

/** The selfie is being checked; blurred is the picture shown meanwhile. */
data class ProcessingSessionState(val blurred: Bitmap?) : SessionState

/** The camera takes frames of the applicant. */
sealed interface ActiveState : SessionState

/** Frames are being gathered: what the detector sees and the backend's last answer. */
internal data class GatheringState(val detection: OffsetHandler.DetectionState, val answer: AnswerType) : ActiveState

/** The selfie is taken; isFaceVisible tells whether the face is still in the box. */
data class CapturedFrame(val bitmap: Bitmap?, val isFaceVisible: Boolean) : ActiveState

/** Progress of a session, as its hint shows it. */
class SessionProgress {
    enum class Status { PREPARING, NO_FACE, TOO_MANY_FACES, NOT_IN_BOX, FACE_OK, CAPTURED }
}

/** How a session ended. */
sealed class TerminalState {
    data class Completed(val response: LivenessRepositoryResult.Completed) : TerminalState()
}

data class NetworkFailure(val error: Exception) : TerminalState()
data object InitFailure : TerminalState()
data object ConnectionLost : TerminalState()
data object SessionCancelled : TerminalState()
data class SessionError(val error: Exception) : TerminalState()

/** The applicant or the host ended the session through a callback. */
class CallbackAdapterException(message: String) : Exception(message)

class CameraInitTimeoutException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** A step of the session the backend asks for, with the session's id and key seed. */
data class SessionStep(val sessionId: String, val seed: String, val name: String)

/** The selfie message the SDK sends in answer to the backend's step. */
data class ProofaceResponse(val payload: String)

/** Where errors of the session's callbacks go. */
fun interface ErrorListener {
    fun onError(error: Throwable)
}

fun interface ErrorHandler {
    fun handle(error: Throwable)
}

fun interface ErrorReporter {
    fun report(error: Throwable)
}

/** What a selfie message tells of the device. */
fun interface MetadataProvider {
    fun collect(): Map<String, String>
}

/**
 * A session as its view model drives it: the state, the frames and the run, from start to its
 * terminal state.
 */
interface FaceSessionHandler {
    val state: StateFlow<ApprovalState>

    suspend fun start(): SessionResult

    fun processFrame(image: ImageProxy, frameBounds: RectF, rotation: Float): Boolean
}

/** A phase that shows one fixed state and takes no frames. */
internal open class StaticPhase(state: SessionState) : LivenessSession {
    private val stateFlow = MutableStateFlow(state)

    override fun getState(): StateFlow<SessionState> = stateFlow

    override fun analyzeFrame(image: ImageProxy, roi: RectF, offset: Float): Boolean = false
}
