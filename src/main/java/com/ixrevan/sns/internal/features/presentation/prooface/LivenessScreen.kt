/*
 * Runs the selfie liveness step on screen. The fragment builds SNSLiveness3dFaceViewModel with a
 * SessionFactory, a PermissionsProvider and a LivenessViewStateMapper. It reports permission
 * status and lifecycle events as intents, and it starts or stops a frame loop whenever the view
 * model's required camera state changes. PermissionsProvider asks the backend whether the selfie
 * step is already submitted, and the mapper turns each SessionState into the hint or picture the
 * fragment shows.
 */
package com.ixrevan.sns.internal.features.presentation.prooface

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.RectF
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.SliderValueProvider
import com.ixrevan.sns.databinding.SnsScreenBinding
import com.ixrevan.sns.internal.core.common.AppInfo
import com.ixrevan.sns.internal.core.common.collectWith
import com.ixrevan.sns.internal.core.common.setSafeOnClickListener
import com.ixrevan.sns.internal.core.data.network.SNSApiClient
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetector
import com.ixrevan.sns.internal.core.presentation.camera.CameraExposure
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.repository.dynamic.Strings
import com.ixrevan.sns.internal.features.presentation.prooface.session.ActiveState
import com.ixrevan.sns.internal.features.presentation.prooface.session.CameraSetupState
import com.ixrevan.sns.internal.features.presentation.prooface.session.CapturedFrame
import com.ixrevan.sns.internal.features.presentation.prooface.session.GatheringState
import com.ixrevan.sns.internal.features.presentation.prooface.session.IdleState
import com.ixrevan.sns.internal.features.presentation.prooface.session.OffsetHandler
import com.ixrevan.sns.internal.features.presentation.prooface.session.SessionFactory
import com.ixrevan.sns.internal.features.presentation.prooface.session.SessionProgress
import com.ixrevan.sns.internal.features.presentation.prooface.session.SessionState
import com.ixrevan.standin.StandInCamera
import com.ixrevan.standin.StandInFaceDetector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Tells whether the applicant's selfie is already with the backend: awaitSelfieSubmitted returns
 * then, and never otherwise.
 */
internal class PermissionsProvider(private val client: SNSApiClient) {
    /**
     * Returns at once when the applicant's steps include one whose idDocSetType is SELFIE and
     * whose status is submitted; otherwise it suspends until cancelled. Any exception from the
     * request or the JSON is caught and counts as not submitted, so a failure also leaves the
     * caller waiting.
     */
    suspend fun awaitSelfieSubmitted() {
        val submitted = withContext(Dispatchers.IO) {
            runCatching {
                // A missing steps array gives a range of length 0, so the non-null assertion below
                // runs only when the array exists.
                val steps = client.getApplicant().optJSONArray("steps")
                (0 until (steps?.length() ?: 0)).map { steps!!.getJSONObject(it) }
                    .any { it.optString("idDocSetType") == "SELFIE" && it.optString("status") == "submitted" }
            }.getOrDefault(false)
        }
        if (!submitted) awaitCancellation()
    }
}

/** Turns session states into what the liveness screen shows, in the flow's texts. */
internal class LivenessViewStateMapper(private val strings: Strings) {
    /**
     * The state shown before any session state arrives: the ready hint with PREPARING.
     */
    fun initialState(): SNSLiveness3dFaceViewModel.ViewState =
        SNSLiveness3dFaceViewModel.ViewState.InProgress(strings["sns_prooface_hint_ready"], SessionProgress.Status.PREPARING)

    /**
     * Idle states, and active states other than gathering or a captured frame, show nothing.
     * Gathering takes its hint and status from the detector's result. A captured frame shows its
     * bitmap and processing shows the blurred picture, both with the processing hint.
     */
    fun map(state: SessionState): SNSLiveness3dFaceViewModel.ViewState = when (state) {
        IdleState -> SNSLiveness3dFaceViewModel.ViewState.Empty
        is CameraSetupState.Preparing -> SNSLiveness3dFaceViewModel.ViewState.InProgress(strings["sns_prooface_hint_preparing"], SessionProgress.Status.PREPARING)
        is GatheringState -> when (state.detection) {
            OffsetHandler.DetectionState.NoFace -> progress("sns_prooface_hint_noFace", SessionProgress.Status.NO_FACE)
            OffsetHandler.DetectionState.TooManyFaces -> progress("sns_prooface_hint_tooManyFaces", SessionProgress.Status.TOO_MANY_FACES)
            OffsetHandler.DetectionState.NotInCapturingBox -> progress("sns_prooface_hint_notInBox", SessionProgress.Status.NOT_IN_BOX)
            OffsetHandler.DetectionState.FaceRecognized -> progress("sns_prooface_hint_holdStill", SessionProgress.Status.FACE_OK)
        }
        is CapturedFrame -> SNSLiveness3dFaceViewModel.ViewState.Processing(strings["sns_prooface_hint_processing"], state.bitmap)
        is ProcessingState -> SNSLiveness3dFaceViewModel.ViewState.Processing(strings["sns_prooface_hint_processing"], state.blurred)
        is ActiveState -> SNSLiveness3dFaceViewModel.ViewState.Empty
    }

    private fun progress(key: String, status: SessionProgress.Status) = SNSLiveness3dFaceViewModel.ViewState.InProgress(strings[key], status)
}

/**
 * The liveness step's screen: checks the camera permission, runs the camera while the session
 * asks for it and hands its frames to the view model, and shows the session's hints.
 */
internal class SNSDefaultLiveness3dFaceFragment :
    SliderValueProvider<SnsScreenBinding, SNSLiveness3dFaceViewModel.ViewState, SNSLiveness3dFaceViewModel>() {

    override val viewModel: SNSLiveness3dFaceViewModel by viewModels {
        viewModelFactory {
            initializer {
                // The factory and the view model use the same service locator. Repository and
                // token are passed as lambdas, which SessionFactory calls each time it creates a
                // session.
                val dependencies = serviceLocator
                val client = dependencies.apiClient
                val detector: FaceDetector = StandInFaceDetector()
                SNSLiveness3dFaceViewModel(
                    DocumentType.Selfie,
                    dependencies.getSettingsRepository(),
                    dependencies.getCommonRepository(),
                    dependencies.getDynamicRepository(),
                    SessionFactory({ dependencies.getLivenessRepository() }, detector, { client.token }, { mapOf("device" to android.os.Build.MODEL.orEmpty()) }),
                    PermissionsProvider(client),
                    { strings -> LivenessViewStateMapper(strings as Strings) },
                    FaceDetector.FaceDetectorConfig()
                )
            }
        }
    }

    /**
     * The running frame loop, or null; startCamera and stopCamera check it so that only one loop
     * runs at a time.
     */
    private var camera: Job? = null

    /**
     * Registered when the fragment is constructed, as the activity result API requires. A denial
     * passes true to the view model when shouldShowRequestPermissionRationale is false.
     */
    private val permission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) viewModel.handleIntent(SNSLiveness3dFaceViewModel.Intent.OnCameraPermissionsUpdated(true))
        else viewModel.handleIntent(SNSLiveness3dFaceViewModel.Intent.OnCameraPermissionDenied(!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)))
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = SnsScreenBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons start hidden; only a SessionResult with a try-again state shows the primary
        // one.
        binding.snsPrimaryButton.visibility = View.GONE
        binding.snsSecondaryButton.visibility = View.GONE
        // Collected with the view lifecycle: ExposureMode starts the frame loop, and any other
        // camera state stops it.
        viewModel.requiredCameraState.collectWith(viewLifecycleOwner) { state ->
            if (state is SNSLiveness3dFaceViewModel.CameraState.ExposureMode) startCamera() else stopCamera()
        }
    }

    /**
     * Runs on every start, so the status is reported again each time the screen returns. The
     * status, including whether system settings may be written, is sent before OnUiStarted. The
     * permission dialog is launched only when the camera permission is missing, and its answer
     * arrives later through the registered callback.
     */
    override fun onStart() {
        super.onStart()
        val granted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        viewModel.handleIntent(
            SNSLiveness3dFaceViewModel.Intent.OnPermissionsStatusGathered(
                SNSLiveness3dFaceViewModel.PermissionsStatus(
                    Settings.System.canWrite(requireContext()),
                    if (granted) SNSLiveness3dFaceViewModel.RuntimePermissionStatus.ENABLED else SNSLiveness3dFaceViewModel.RuntimePermissionStatus.DISABLED
                )
            )
        )
        if (!granted) permission.launch(Manifest.permission.CAMERA)
        viewModel.handleIntent(SNSLiveness3dFaceViewModel.Intent.OnUiStarted)
    }

    /**
     * Tells the view model first, then stops the loop, which also sends OnCameraStopped if a loop
     * was running.
     */
    override fun onStop() {
        viewModel.handleIntent(SNSLiveness3dFaceViewModel.Intent.OnUiStopped)
        stopCamera()
        super.onStop()
    }

    override fun renderState(state: SNSLiveness3dFaceViewModel.ViewState, savedInstanceState: Bundle?) {
        when (state) {
            is SNSLiveness3dFaceViewModel.ViewState.InProgress -> binding.snsHint.text = state.hint
            is SNSLiveness3dFaceViewModel.ViewState.Processing -> {
                binding.snsHint.text = state.hint
                binding.snsPhoto.setImageBitmap(state.blurredImage)
            }
            is SNSLiveness3dFaceViewModel.ViewState.SessionResult -> {
                // The primary button is shown only when the result carries a try-again state, and
                // its text comes from that state.
                binding.snsPrimaryButton.visibility = if (state.tryAgainButtonState != null) View.VISIBLE else View.GONE
                binding.snsPrimaryButton.text = state.tryAgainButtonState?.text
                binding.snsPrimaryButton.setSafeOnClickListener(::onTryAgainClicked)
            }
            else -> Unit
        }
    }

    private fun onTryAgainClicked(view: View) = viewModel.handleIntent(SNSLiveness3dFaceViewModel.Intent.OnTryAgainClicked)

    /**
     * Opens the camera: reports it ready, then hands it a frame every 50 ms; each frame shown
     * tells the view model the preview is up.
     */
    private fun startCamera() {
        // A second call while the loop runs does nothing, so repeated ExposureMode states neither
        // start another loop nor report the camera ready again.
        if (camera?.isActive == true) return
        viewModel.handleIntent(SNSLiveness3dFaceViewModel.Intent.OnCameraReady(CameraExposure(0, -2, 2)))
        // Runs on Dispatchers.Default in the view lifecycle scope, so the loop also ends when the
        // view is destroyed. Each frame is processed with its whole area as the bounds and 1 as
        // the last argument, and OnPreviewReady is sent before every frame.
        camera = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            while (isActive) {
                val frame = StandInCamera.frame()
                viewModel.handleIntent(SNSLiveness3dFaceViewModel.Intent.OnPreviewReady)
                viewModel.processFrame(frame, RectF(0f, 0f, frame.width.toFloat(), frame.height.toFloat()), 1f)
                delay(50)
            }
        }
    }

    private fun stopCamera() {
        // Returns early when no loop runs, so OnCameraStopped is sent once for each running loop,
        // whether the stop comes from onStop or from a camera state change.
        if (camera?.isActive != true) return
        camera?.cancel()
        camera = null
        viewModel.handleIntent(SNSLiveness3dFaceViewModel.Intent.OnCameraStopped)
    }

    companion object {
        /**
         * Static for Java callers; it forwards the click to onTryAgainClicked.
         */
        @JvmStatic
        fun onViewClicked(fragment: SNSDefaultLiveness3dFaceFragment, view: View) = fragment.onTryAgainClicked(view)

        /**
         * Only the set type goes into the arguments; the view model always runs with
         * DocumentType.Selfie.
         */
        fun newInstance(idDocSetType: String): Fragment = SNSDefaultLiveness3dFaceFragment().apply {
            arguments = Bundle().apply { putString(BaseFragment.ARGS_ID_DOC_SET_TYPE, idDocSetType) }
        }
    }
}
