/*
 * Drives a face liveness session through successive phases: init, capture, processing and
 * completion. emitPhase makes a phase current by storing it for frame routing and pushing it into
 * phaseFlow, so the public state follows that phase's own state flow. Repository messages are
 * passed to the terminal latch and to the current phase on the scope. start is the entry point: it
 * runs the steps through TransactionSorter.race together with the latch wait, and on every exit
 * stops the detector and the repository.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.RectF
import androidx.camera.core.ImageProxy
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetector
import com.ixrevan.sns.internal.features.data.model.prooface.ProofaceInput
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository
import com.ixrevan.sns.internal.features.presentation.prooface.utils.logDebug
import com.ixrevan.sns.internal.features.presentation.prooface.utils.logError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.SharingStarted

internal class LivenessSessionHandler(
    private val scope: CoroutineScope,
    private val livenessRepository: Liveness3dFaceRepository,
    private val faceDetector: FaceDetector,
    private val config: SessionConfigProvider
): FaceSessionHandler {

    /**
     * Current phase. processFrame and repository messages are routed here, so it must change only
     * through emitPhase, which keeps it in step with phaseFlow.
     */
    private var phase: LivenessSession = config.createInitialPhase()

    private val phaseFlow = MutableStateFlow<LivenessSession?>(phase)

    // Mirrors the state of whichever phase is current
    override val state: StateFlow<ApprovalState> = phaseFlow
        .transformLatest { phase ->
            emitAll(phase?.state ?: emptyFlow())
        }
        .stateIn(
            scope,
            SharingStarted.Eagerly,
            InitialApprovalState
        )

    /**
     * Fed by repository results; executeSessionSteps and start both wait on it for the final
     * SessionResult.
     */
    private val terminalState = TerminalStateLatch()

    private suspend fun initSession(): InitPhase.Result {
        logDebug("LivenessSessionHandler: init Liveness Session")

        val initPhase = config.createInitPhase()
        emitPhase(initPhase)

        // The callback is registered after the init phase is current, so messages arriving during
        // init reach that phase.
        livenessRepository.start { handleRepositoryResult(it) }

        // Suspends until the init phase reports Cancelled or Ready with a step.
        return initPhase.awaitResult()
    }

    private suspend fun executeSessionSteps(): SessionResult {
        val initResult = initSession()
        // Cancelled init ends with SessionCancelled and no capture. Ready runs capture, then
        // processing, then returns whatever terminal state the latch yields.
        return when (initResult) {
            InitPhase.Result.Cancelled -> SessionCancelled
            is InitPhase.Result.Ready -> {
                val result = runPhase(
                    step = initResult.step
                )

                processResult(
                    step = initResult.step,
                    result = result
                )

                terminalState.awaitTerminalState()
            }
        }
    }

    override suspend fun start(): SessionResult {
        logDebug("LivenessSessionHandler: Session started")
        return try {
            val finalResult = TransactionSorter.race(
                ::executeSessionSteps,
                terminalState::awaitTerminalState
            )

            emitPhase(config.createCompletionPhase())
            logDebug("LivenessSessionHandler: Session finished: $finalResult")

            finalResult
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emitPhase(config.createCompletionPhase())
            logError("LivenessSessionHandler: Session error: ", e)

            // CallbackAdapterException maps to SessionCancelled; any other exception becomes
            // SessionError carrying it.
            when (e) {
                is CallbackAdapterException -> SessionCancelled
                else -> SessionError(e)
            }
        } finally {
            // Runs on success, error and cancellation alike, so the detector and repository are
            // always stopped.
            withContext(NonCancellable) {
                stopSession()
            }
        }
    }

    private fun stopSession() {
        logDebug("LivenessSessionHandler: stopped")
        faceDetector.stop()
        livenessRepository.stop()
    }

    override fun processFrame(image: ImageProxy, frameBounds: RectF, rotation: Float): Boolean {
        // Delegates to whichever phase emitPhase set most recently and returns that phase's
        // answer.
        return phase.processFrame(image, frameBounds, rotation)
    }

    private suspend fun runPhase(step: SessionStep): ProofaceInput {
        val capturePhase = config.createCapturePhase(step)
        emitPhase(capturePhase)
        return capturePhase.capture()
    }

    private suspend fun processResult(step: SessionStep, result: ProofaceInput) {
        val processingPhase = config.createProcessingPhase(step, result)
        emitPhase(processingPhase)
        processingPhase.process()
    }

    private fun handleRepositoryResult(result: Liveness3dFaceRepository.LivenessRepositoryResult) {
        logDebug("LivenessSessionHandler: received LivenessRepository message: $result")

        // Launched so the suspend handlers do not block the repository callback; within one
        // message the latch sees the result before the phase does.
        scope.launch {
            terminalState.onRepositoryResult(result)
            phase.onRepositoryResult(result)
        }
    }

    private suspend fun emitPhase(phase: LivenessSession) {
        // The field is set before emitting so processFrame already uses the new phase once state
        // observers see it.
        this.phase = phase
        phaseFlow.emit(phase)
        logDebug("LivenessSessionHandler: phase: $phase")
    }
}
