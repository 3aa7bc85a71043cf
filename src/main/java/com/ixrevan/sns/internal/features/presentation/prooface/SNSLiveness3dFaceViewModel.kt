/*
 * Runs a face liveness check screen. The start of a liveness session is held back until three
 * conditions hold: config loaded, camera permission granted and the write-settings step handled.
 * Until the last of these, the user is walked through permission dialogs. Each running session's
 * state stream is turned into view states, a camera exposure requirement and progress visibility.
 * UI events arrive as Intent objects and are routed to small methods that mostly emit into shared
 * flows, so the work runs in viewModelScope coroutines. Camera frames pass through FrameProcessor
 * to the current session, and session outcomes, back presses and a parallel "selfie already
 * submitted" watcher all end in finish or throwError.
 */
package com.ixrevan.sns.internal.features.presentation.prooface

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.camera.core.ImageProxy
import androidx.lifecycle.viewModelScope
import com.ixrevan.log.logger.Logger
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.presentation.base.BaseViewFactory
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.internal.core.common.AppInfo
import com.ixrevan.sns.internal.core.common.CompletionResult
import com.ixrevan.sns.internal.core.common.collectIn
import com.ixrevan.sns.internal.core.common.collectLatestIn
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetector
import com.ixrevan.sns.internal.core.presentation.camera.CameraExposure
import com.ixrevan.sns.internal.features.data.model.common.AnswerType
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.ErrorState
import com.ixrevan.sns.internal.features.data.model.prooface.FinishReason
import com.ixrevan.sns.internal.features.data.model.prooface.LivenessResult
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.settings.SettingsRepository
import com.ixrevan.sns.internal.features.presentation.prooface.session.ActiveState
import com.ixrevan.sns.internal.features.presentation.prooface.session.CameraSetupState
import com.ixrevan.sns.internal.features.presentation.prooface.session.ConnectionLost
import com.ixrevan.sns.internal.features.presentation.prooface.session.ErrorListener
import com.ixrevan.sns.internal.features.presentation.prooface.session.IdleState
import com.ixrevan.sns.internal.features.presentation.prooface.session.InitFailure
import com.ixrevan.sns.internal.features.presentation.prooface.session.LivenessSession
import com.ixrevan.sns.internal.features.presentation.prooface.session.NetworkFailure
import com.ixrevan.sns.internal.features.presentation.prooface.ProcessingState
import com.ixrevan.sns.internal.features.presentation.prooface.session.SessionFactory
import com.ixrevan.sns.internal.features.presentation.prooface.session.SessionProgress
import com.ixrevan.sns.internal.features.presentation.prooface.session.SessionState
import com.ixrevan.sns.internal.features.presentation.prooface.session.TerminalState
import com.ixrevan.sns.internal.features.presentation.prooface.utils.FrameProcessor
import com.ixrevan.sns.internal.features.presentation.prooface.utils.GatheringLogger
import com.ixrevan.sns.internal.ff.FeatureFlags
import com.ixrevan.sns.internal.log.LoggerType
import com.ixrevan.sns.internal.log.SnsLoggers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * Kotlin runs property initializers in order. previewState is built from the three event flows
 * declared just above it, so those must stay declared first or buildPreviewState would read null.
 * Construction also starts the selfie-submitted watcher, the action pipeline and the config load.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class SNSLiveness3dFaceViewModel(
    val documentType: DocumentType,
    private val settingsRepository: SettingsRepository,
    private val commonRepository: CommonRepository,
    private val dynamicRepository: DynamicRepository,
    private val sessionFactory: SessionFactory,
    private val permissionsProvider: PermissionsProvider,
    private val stringsMapper: (Any?) -> LivenessViewStateMapper,
    faceDetectorConfig: FaceDetector.FaceDetectorConfig
) : BaseViewFactory(commonRepository, dynamicRepository) {

    companion object

    /**
     * Set each time startCameraSession creates a session and read by processFrame on the frame
     * thread; while it is null, frames go straight to next().
     */
    private var session: LivenessSession? = null
    /**
     * Cache filled on the first getViewStateMapper call from the loaded strings.
     */
    private var viewStateMapper: LivenessViewStateMapper? = null

    /**
     * Together with the next three fields, these flags form the readiness gate combined in init; a
     * session action runs only while all three are true.
     */
    private val configLoaded = MutableStateFlow(false)
    /**
     * Has no replay, so a status emitted before buildPreconditionsFlow reaches first() is not kept
     * for it.
     */
    private val permissionsStatusEvents = MutableSharedFlow<PermissionsStatus>()
    private val cameraPermissionGranted = MutableStateFlow(false)
    /**
     * Also selects what viewStateFlow shows: the preconditions flow while false, viewState once
     * true.
     */
    private val writeSettingsHandled = MutableStateFlow(false)

    // Start/stop actions for the liveness session, run once all preconditions are met
    private val sessionActions = MutableSharedFlow<suspend () -> Unit>()
    private val viewState = MutableStateFlow<ViewState>(ViewState.Empty)
    private val terminationHandler = TerminationHandler()
    /**
     * These three event flows feed previewState, which collects them eagerly from construction.
     */
    private val cameraExposureEvents = MutableSharedFlow<CameraExposure>()
    private val previewReadyEvents = MutableSharedFlow<Unit>()
    private val cameraStoppedEvents = MutableSharedFlow<Unit>()
    private val previewState: StateFlow<PreviewState> = buildPreviewState()
    /**
     * Mirrors the current session state through mapCameraState; the UI reads it as
     * requiredCameraState.
     */
    private val cameraState = MutableStateFlow<CameraState>(CameraState.Disabled)
    val requiredCameraState: StateFlow<CameraState> = cameraState

    /**
     * Shared by the frame processor and every session; it only reports errors through handleError
     * and does not end the check.
     */
    private val errorListener = object : ErrorListener {
        override fun onError(error: Throwable) {
            handleError(error)
        }
    }

    private val frameProcessor = FrameProcessor(faceDetectorConfig, errorListener)

    /**
     * If the selfie is reported as already submitted, the check ends with success without a
     * session. observeSession cancels this job once a session reaches ProcessingState.
     */
    private var selfieSubmittedCheck: Job = viewModelScope.launch {
        permissionsProvider.awaitSelfieSubmitted()
        GatheringLogger.log("ViewModel: Selfie already submitted, aborting liveness check")
        finish(CompletionResult.Success())
    }

    /**
     * combine keeps the latest action and re-emits it whenever the gate changes. For example, a
     * start action emitted before the config loads is paired with false and filtered out. When
     * configLoaded turns true, the same action is paired with true and runs. distinctUntilChanged
     * compares lambda instances, so a later gate flip back to true does not re-run an action that
     * already ran. mapLatest cancels a running action when a new one arrives, so a reset cancels a
     * running camera session.
     */
    init {
        combine(
            sessionActions,
            combine(configLoaded, cameraPermissionGranted, writeSettingsHandled) { loaded, granted, handled ->
                loaded && granted && handled
            }
        ) { action, ready -> action to ready }
            .filter { (_, ready) -> ready }
            .map { (action, _) -> action }
            .distinctUntilChanged()
            .mapLatest { action -> action() }
            .collectIn(viewModelScope)

        // configLoaded turns true even when no config comes back; in that case the network-error
        // finish has already been requested inside loadConfig.
        viewModelScope.launch {
            showProgress(true)
            viewModelScope.launch(Dispatchers.IO) {
                loadConfig()
                configLoaded.emit(true)
            }
        }
    }

    /**
     * Handed to each session by createSession. A camera is Enabled with previewReady false until
     * the UI reports its preview shows.
     */
    sealed interface PreviewState {
        data object Disabled : PreviewState

        /** The camera runs; isReady once its preview shows. */
        sealed interface Camera : PreviewState {
            val isReady: Boolean
        }

        data class Enabled(val exposure: CameraExposure, val previewReady: Boolean) : Camera {
            override val isReady: Boolean get() = previewReady
        }
    }

    sealed interface Intent : BaseViewFactory.ViewModelIntent {
        data object OnBackClicked : Intent
        data class OnCameraError(val error: Exception) : Intent
        data class OnCameraPermissionDenied(val permanently: Boolean) : Intent
        data class OnCameraPermissionsUpdated(val granted: Boolean) : Intent
        data class OnCameraReady(val exposure: CameraExposure) : Intent
        data object OnCameraStopped : Intent
        data object OnLackOfCameraPermissionDialogCancel : Intent
        data class OnPermissionsStatusGathered(val status: PermissionsStatus) : Intent
        data object OnPreviewReady : Intent
        data object OnTryAgainClicked : Intent
        data object OnUiStarted : Intent
        data object OnUiStopped : Intent
        data object OnWriteSystemSettingsPermissionDialogClosed : Intent
        data object OnWriteSystemSettingsRefused : Intent
    }

    /**
     * The camera setup the UI should apply: off, a custom exposure value, or the camera's own
     * exposure.
     */
    sealed interface CameraState {
        data object Disabled : CameraState

        sealed interface ExposureMode : CameraState {
            data class Custom(val exposure: Float) : ExposureMode
            data object Unspecified : ExposureMode
        }
    }

    enum class RuntimePermissionStatus {
        ENABLED,
        DISABLED,
        DISABLED_PERMANENTLY
    }

    data class PermissionsStatus(
        val writeSystemSettingsAllowed: Boolean,
        val camera: RuntimePermissionStatus,
    )

    data class WriteSettingsDialog(
        val message: CharSequence?,
        val buttonPositive: CharSequence?,
        val buttonNegative: CharSequence?,
        val buttonNeutral: CharSequence?,
    )

    data class TryAgainButtonState(
        val text: CharSequence?,
    )

    enum class Icon {
        APPROVED, PENDING, REJECTED
    }

    /**
     * Everything viewStateFlow can emit: the permission dialogs before the gate opens, then
     * session-driven progress, processing and result screens.
     */
    sealed class ViewState : BaseViewFactory.State.Custom() {
        data object Empty : ViewState()

        data class InProgress(
            val hint: CharSequence?,
            val status: SessionProgress.Status
        ) : ViewState()

        data class Processing(
            val hint: CharSequence?,
            val blurredImage: Bitmap?
        ) : ViewState()

        data class SessionResult(
            val icon: Icon,
            val content: ResultContent,
            val tryAgainButtonState: TryAgainButtonState?
        ) : ViewState() {
            sealed interface ResultContent {
                data class Text(val title: CharSequence?, val text: CharSequence?) : ResultContent
                data class Tips(val title: CharSequence?, val text: CharSequence?) : ResultContent
            }
        }

        sealed class DialogState : ViewState() {
            data object CameraPermissionsDialog : DialogState()
            data object PermissionsCheck : DialogState()
            data class WriteSystemSettingsDialog(val warningDialog: WriteSettingsDialog) : DialogState()
        }
    }

    /**
     * A cancelled error dialog ends the whole check as cancelled.
     */
    override fun onErrorCancelled(error: ErrorState) {
        GatheringLogger.log("onErrorCancelled $error")
        super.onErrorCancelled(error)
        handleFinishReason(FinishReason.Cancelled)
    }

    /**
     * After the base handling, progress is shown and a fresh start action is queued. It runs
     * through the same readiness gate.
     */
    override fun onHandleError(error: ErrorState) {
        GatheringLogger.log("ViewModel: onHandleError $error")
        super.onHandleError(error)

        showProgress(true)
        onTryAgain()
    }

    /**
     * UI start and stop become start and reset actions. Because the pipeline uses mapLatest, a
     * stop cancels a session still running.
     */
    fun onUiStarted() {
        requestSessionStart()
    }

    fun onUiStopped() {
        resetSessionState()
    }

    /**
     * Marking this step handled ends the write-settings dialog loop in buildPreconditionsFlow and
     * switches viewStateFlow over to viewState.
     */
    fun showSystemSettings() {
        viewModelScope.launch {
            writeSettingsHandled.emit(true)
        }
    }

    /**
     * Only clears stored settings; writeSettingsHandled is not changed here.
     */
    fun clearSettings() {
        viewModelScope.launch {
            settingsRepository.clear()
        }
    }

    /**
     * Each call builds a new lambda instance, so distinctUntilChanged lets repeated start requests
     * through.
     */
    fun requestSessionStart() {
        viewModelScope.launch {
            val action: suspend () -> Unit = { startLiveness() }
            sessionActions.emit(action)
        }
    }

    fun resetSessionState() {
        viewModelScope.launch {
            val action: suspend () -> Unit = { resetState() }
            sessionActions.emit(action)
        }
    }

    /**
     * Clears the screen, waits 60 milliseconds, then ends the check as cancelled; reached from
     * OnBackClicked.
     */
    private fun launchLivenessTimeout() {
        viewModelScope.launch {
            viewState.emit(ViewState.Empty)
            delay(60L)
            handleFinishReason(FinishReason.Cancelled)
        }
    }

    suspend fun getViewStateMapper(): LivenessViewStateMapper {
        viewStateMapper?.let { return it }
        val mapper = stringsMapper(getStrings())
        viewStateMapper = mapper
        return mapper
    }

    /**
     * Emits PermissionsCheck, then suspends until the UI reports the first permissions status. The
     * flow completes only after both the camera and write-settings steps are settled.
     */
    fun buildPreconditionsFlow(): Flow<ViewState> = flow {
        emit(ViewState.DialogState.PermissionsCheck)

        val permissionsStatus = permissionsStatusEvents.first()
        // With the camera already enabled, the camera gate opens at once and no camera dialog is
        // shown.
        if (permissionsStatus.camera == RuntimePermissionStatus.ENABLED) {
            cameraPermissionGranted.emit(true)
        } else {
            // Keep asking for the camera permission until it is granted
            cameraPermissionGranted.takeWhile { !it }.collect {
                emit(ViewState.DialogState.CameraPermissionsDialog)
            }
        }

        // The write-settings dialog is shown only when the permission is missing, the feature flag
        // is on and settings are not cleared; in every other case the step is marked handled at
        // once.
        if (!permissionsStatus.writeSystemSettingsAllowed &&
            FeatureFlags.Flags.writeSettingsPermission().isEnabled() &&
            !settingsRepository.isCleared()
        ) {
            // Emits the dialog until writeSettingsHandled becomes true, normally via
            // showSystemSettings when the dialog closes.
            writeSettingsHandled.takeWhile { !it }.collect {
                emit(
                    ViewState.DialogState.WriteSystemSettingsDialog(
                        WriteSettingsDialog(
                            getString("sns_prooface_writeSettings_message"),
                            getString("sns_alert_action_settings"),
                            getString("sns_alert_action_cancel"),
                            null
                        )
                    )
                )
            }
        } else {
            writeSettingsHandled.emit(true)
        }
        GatheringLogger.log("ViewModel: checkPreconditionsFlow done")
    }

    /**
     * transformLatest restarts on each new exposure: it emits a not-ready preview, waits for the
     * next preview-ready event, then emits ready. A preview-ready event sent before any exposure
     * has no waiting collector and is not kept. A camera stop maps to Disabled. Any upstream
     * failure becomes a final Disabled, and eager sharing starts all of this at construction.
     */
    fun buildPreviewState(): StateFlow<PreviewState> {
        return merge<PreviewState>(
            cameraExposureEvents.transformLatest<CameraExposure, PreviewState> { exposure ->
                emit(PreviewState.Enabled(exposure, false))
                previewReadyEvents.first()
                emit(PreviewState.Enabled(exposure, true))
            },
            cameraStoppedEvents.map<Unit, PreviewState> { PreviewState.Disabled }
        )
            .catch { emit(PreviewState.Disabled) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, PreviewState.Disabled)
    }

    /**
     * Hides progress and ends the check as cancelled; used when the lack-of-permission dialog is
     * cancelled.
     */
    fun finishWithCancel() {
        showProgress(false)
        finish(CompletionResult.Cancelled)
    }

    fun onPreviewReady() {
        viewModelScope.launch {
            previewReadyEvents.emit(Unit)
        }
    }

    fun onTryAgain() {
        requestSessionStart()
    }

    /**
     * Runs on the IO dispatcher from init. A null config requests a network-error finish, which
     * goes through throwError.
     */
    suspend fun loadConfig() {
        val result = dynamicRepository.getConfig()
        if (result.config == null) {
            handleFinishReason(FinishReason.NetworkError(IOException("Error getting config")))
        }
    }

    suspend fun showInitialState() {
        val initialState = getViewStateMapper().initialState()
        viewState.emit(initialState)
    }

    /**
     * With the deferred-start flag on, this only shows the mapper's initial state and hides
     * progress, and no camera session is created here. Otherwise it runs a full camera session.
     */
    suspend fun startLiveness() {
        if (FeatureFlags.Flags.deferredLivenessStart().isEnabled()) {
            showInitialState()
            showProgress(false)
        } else {
            startCameraSession("Built-in front camera")
        }
    }

    /**
     * Clears the screen and turns the camera off; runs as a session action, after the mapLatest
     * cancel of any running session.
     */
    suspend fun resetState() {
        viewState.emit(ViewState.Empty)
        cameraState.emit(CameraState.Disabled)
    }

    fun stopCamera() {
        viewModelScope.launch {
            cameraStoppedEvents.emit(Unit)
        }
    }

    fun onCameraPermissionsUpdated(granted: Boolean) {
        viewModelScope.launch {
            cameraPermissionGranted.emit(granted)
        }
    }

    /**
     * A plain denial ends the check as cancelled. A permanent denial instead shows a dialog with
     * settings and cancel buttons, and its cancel comes back as
     * OnLackOfCameraPermissionDialogCancel.
     */
    private fun handlePermissionDenied(permanently: Boolean) {
        if (!permanently) {
            showProgress(false)
            finish(CompletionResult.Cancelled)
        } else {
            viewModelScope.launch {
                val message = getString("sns_alert_lackOfCameraPermissions")
                val positiveButton = getString("sns_alert_action_settings")
                val negativeButton = getString("sns_alert_action_cancel")
                fireEvent(
                    BaseViewModel.ShowDialog(
                        message = message,
                        positiveButton = positiveButton,
                        negativeButton = negativeButton
                    )
                )
            }
        }
    }

    /**
     * flatMapConcat finishes the preconditions flow before it handles the next flag value. The
     * preconditions flow completes right after writeSettingsHandled turns true, and viewState then
     * takes over.
     */
    override fun viewStateFlow(args: BaseViewFactory.ViewStateArgs): Flow<ViewState> {
        return writeSettingsHandled.flatMapConcat { handled ->
            if (!handled) buildPreconditionsFlow() else viewState
        }
    }

    /**
     * coroutineScope ties the session and its observers to this one action. The call returns only
     * when all its children finish, and cancelling the action through mapLatest cancels all of
     * them together.
     */
    suspend fun startCameraSession(cameraName: String) {
        coroutineScope {
            GatheringLogger.log("ViewModel: startCameraSession")
            showProgress(true)
            viewState.emit(ViewState.Empty)

            // Observers are attached before run() so they follow the session from the start of its
            // run.
            val newSession = createSession(this, cameraName)
            observeSession(this, newSession)
            session = newSession

            // run suspends until the session reaches a terminal state, which TerminationHandler
            // then turns into a finish.
            val terminalState = newSession.run()
            showProgress(false)
            terminationHandler.handleTermination(terminalState)
        }
    }

    fun createSession(scope: CoroutineScope, cameraName: String): LivenessSession {
        return sessionFactory.create(scope, cameraName, previewState, errorListener)
    }

    /**
     * Three collectors share the session's state stream. The first maps it to the view state, the
     * second to the camera requirement, and the third to progress visibility.
     */
    fun observeSession(scope: CoroutineScope, newSession: LivenessSession) {
        newSession.state.collectIn(scope) { state ->
            GatheringLogger.log("ViewModel: livenessSessionState: $state")
            val mapped = getViewStateMapper().map(state)
            viewState.emit(mapped)
        }
        newSession.state.collectIn(scope) { state ->
            val requiredState = mapCameraState(state)
            GatheringLogger.log("ViewModel: required camera state: $requiredState")
            cameraState.emit(requiredState)
        }
        // Progress shows while the session is idle or preparing the camera and hides once it is
        // active or processing.
        newSession.state.collectLatestIn(scope) { state ->
            val progress = when (state) {
                IdleState, is CameraSetupState.Preparing -> true
                is ProcessingState, is ActiveState -> false
            }
            showProgress(progress)
        }
        // The session submits the selfie itself, so the watcher is cancelled at the first
        // processing state to keep it from finishing the check on that submission.
        scope.launch {
            // The session submits the selfie itself, so the "already submitted" check must stop first
            newSession.state.first { it is ProcessingState }
            selfieSubmittedCheck.cancel()
        }
    }

    /**
     * For example, a CustomExposure state carrying 0.5 yields Custom(0.5), DefaultExposure and
     * active states yield Unspecified, and idle or processing states turn the camera off.
     */
    fun mapCameraState(state: SessionState): CameraState {
        return when (state) {
            is CameraSetupState.Preparing.CustomExposure -> CameraState.ExposureMode.Custom(state.exposure)
            CameraSetupState.Preparing.DefaultExposure, is ActiveState -> CameraState.ExposureMode.Unspecified
            IdleState, is ProcessingState -> CameraState.Disabled
        }
    }

    /**
     * FrameProcessor calls the block with a next callback. next() runs when there is no session or
     * when analyzeFrame returns false; when it returns true, next is not called here.
     */
    fun processFrame(image: ImageProxy, boxRect: RectF, scaleFactor: Float) {
        frameProcessor.process(image) { next ->
            val session = session
            if (session != null) {
                if (!session.analyzeFrame(image, boxRect, scaleFactor)) {
                    next()
                }
            } else {
                next()
            }
        }
    }

    /**
     * Intents of other types are only logged.
     */
    override fun handleIntent(intent: BaseViewFactory.ViewModelIntent) {
        if (intent is Intent) {
            handleLivenessIntent(intent)
        } else {
            GatheringLogger.log("ViewModel: Unknown intent: $intent")
        }
    }

    /**
     * Each intent is logged, then routed; most targets just emit into a flow from viewModelScope.
     */
    fun handleLivenessIntent(intent: Intent) {
        GatheringLogger.log("ViewModel: intent: $intent")

        when (intent) {
            is Intent.OnCameraReady -> onCameraReady(intent.exposure)
            is Intent.OnCameraStopped -> stopCamera()
            is Intent.OnCameraError -> handleException(intent.error)
            is Intent.OnPermissionsStatusGathered -> onPermissionsStatusGathered(intent.status)
            is Intent.OnCameraPermissionsUpdated -> onCameraPermissionsUpdated(intent.granted)
            is Intent.OnCameraPermissionDenied -> handlePermissionDenied(intent.permanently)
            is Intent.OnWriteSystemSettingsPermissionDialogClosed -> showSystemSettings()
            is Intent.OnLackOfCameraPermissionDialogCancel -> finishWithCancel()
            is Intent.OnWriteSystemSettingsRefused -> clearSettings()
            is Intent.OnUiStarted -> onUiStarted()
            is Intent.OnUiStopped -> onUiStopped()
            is Intent.OnTryAgainClicked -> onTryAgain()
            is Intent.OnBackClicked -> launchLivenessTimeout()
            is Intent.OnPreviewReady -> onPreviewReady()
        }
    }

    fun onPermissionsStatusGathered(status: PermissionsStatus) {
        viewModelScope.launch {
            permissionsStatusEvents.emit(status)
        }
    }

    fun onCameraReady(exposure: CameraExposure) {
        viewModelScope.launch {
            cameraExposureEvents.emit(exposure)
        }
    }

    /**
     * A camera error requests a failure finish first and is then reported.
     */
    private fun handleException(error: Exception) {
        handleFinishReason(FinishReason.Failure(error))
        handleError(error)
    }

    /**
     * In debug builds the error text is also shown to the user. Every error is logged under the
     * Prooface tag, with an empty message when the error has none.
     */
    fun handleError(error: Throwable) {
        if (AppInfo.isDebug()) {
            // Used for debug purposes
            fireEvent(BaseViewModel.ShowMessage("Error: ${error.message}"))
        }

        GatheringLogger.log("ViewModel: ERROR: ${error.message}")
        val logger: Logger = SnsLoggers.forTypes(LoggerType.KIBANA)
        logger.e("Prooface", error.message ?: "", error)
    }

    fun handleFinishReason(reason: FinishReason) {
        terminationHandler.finishWithReason(reason)
    }

    /**
     * Turns session outcomes and finish reasons into calls to finish or throwError.
     */
    inner class TerminationHandler {
        /**
         * A network failure is wrapped in SNSException.Network, finished as a network error and
         * reported. An init failure becomes an IllegalStateException failure and a lost connection
         * an empty IOException. A completed session goes to handleResult, and any other terminal
         * state does nothing.
         */
        fun handleTermination(terminalState: TerminalState) {
            GatheringLogger.log("ViewModel: handleTermination: terminalState: $terminalState")
            if (terminalState is NetworkFailure) {
                val network = SNSException.Network(terminalState.error)
                finishWithReason(FinishReason.NetworkError(network))
                handleError(network)
            } else if (terminalState == InitFailure) {
                finishWithReason(FinishReason.Failure(IllegalStateException("Liveness init failure")))
            } else if (terminalState == ConnectionLost) {
                finishWithReason(FinishReason.NetworkError(IOException()))
            } else if (terminalState is TerminalState.Completed) {
                handleResult(terminalState.response.result)
            }
        }

        fun handleResult(result: LivenessResult) {
            viewModelScope.launch {
                handleAnswer(result.isFinal, result.answer)
            }
        }

        /**
         * A green answer is approved whether or not it is final. A red answer is rejected only
         * when final. A red non-final answer, a null answer or any other value is NotApproved,
         * which ends the check as cancelled.
         */
        private fun handleAnswer(isFinal: Boolean, answer: String?) {
            finishWithReason(
                if (answer == AnswerType.Green.value) {
                    FinishReason.Approved
                } else if (answer == AnswerType.Red.value && isFinal) {
                    FinishReason.Rejected
                } else {
                    FinishReason.NotApproved
                }
            )
        }

        /**
         * Approved and Rejected both finish as success. Cancelled, Closed and NotApproved finish
         * as cancelled. Failure and NetworkError go to throwError with the document type value,
         * and any other reason does nothing.
         */
        fun finishWithReason(reason: FinishReason) {
            GatheringLogger.log("ViewModel: finishWithReason: $reason")

            if (reason is FinishReason.Approved || reason is FinishReason.Rejected) {
                finish(CompletionResult.Success())
            } else if (reason is FinishReason.Cancelled) {
                finish(CompletionResult.Cancelled)
            } else if (reason is FinishReason.Failure) {
                throwError(reason.error, documentType.value)
            } else if (reason is FinishReason.NetworkError) {
                throwError(reason.error, documentType.value)
            } else if (reason == FinishReason.Closed || reason == FinishReason.NotApproved) {
                finish(CompletionResult.Cancelled)
            }
        }
    }
}
