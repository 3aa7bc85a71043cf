/*
 * A fragment that drives an NFC document-reading screen: it renders view states from its view
 * model and turns button taps, NFC on/off changes and discovered IsoDep tags into actions
 * dispatched back to that model. renderState is the single entry point, and each state goes to one
 * show method that sets the texts, buttons, instruction animation, status icon and dot progress. A
 * custom view from AppInfo.instructionsViewHandler can take the place of the built-in animation
 * for each scene. lastState is shared between renderState and the NFC callback so that switching
 * NFC can resume or interrupt reading. The document argument is written by newInstance, read
 * lazily and force-unwrapped, so the fragment needs it to be present.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import android.nfc.tech.IsoDep
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixrevan.sns.R
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.data.listener.SNSInstructionsViewHandler
import com.ixrevan.sns.core.theme.SNSMetricElement
import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder
import com.ixrevan.sns.core.widget.SNSDotsProgressView
import com.ixrevan.sns.core.widget.SNSMrtdInstructionView
import com.ixrevan.sns.core.widget.setSnsStepState
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.AppInfo
import com.ixrevan.sns.internal.core.common.FinishRequest
import com.ixrevan.sns.internal.core.common.IdGenerator
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.core.common.viewById
import com.ixrevan.sns.internal.core.presentation.common.NfcDialogHandler
import com.ixrevan.sns.internal.core.presentation.intro.IntroScene
import com.ixrevan.sns.internal.core.presentation.widget.SNSStepState
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.MapHolder
import com.ixrevan.sns.internal.features.data.model.common.JsonObject
import com.ixrevan.sns.internal.features.data.model.common.RandomIntSource
import com.ixrevan.sns.core.presentation.base.SliderValueProvider
import com.ixrevan.sns.internal.log.SnsLoggers
import com.ixrevan.sns.core.presentation.helper.ThemeHelper
import com.ixrevan.sns.databinding.MrtdReadBinding
import java.util.concurrent.TimeUnit

internal class MrtdReadFragment : SliderValueProvider<MrtdReadBinding, SNSMRTDReadViewModel.ViewState, SNSMRTDReadViewModel>() {

    /**
     * The factory is given this fragment's arguments bundle, the same bundle the document property
     * reads.
     */
    override val viewModel: SNSMRTDReadViewModel by viewModels {
        GlEsVersionProvider(this, serviceLocator, arguments)
    }

    /**
     * Null when arguments are missing or hold no parcelable under the key; every use goes through
     * !!, so an absent document throws NullPointerException on first access.
     */
    private val document by lazy {
        arguments?.getParcelableCompat(ARGS_MRTD_DOCUMENT, RandomIntSource::class.java, null)
    }

    /**
     * Built with the log tag and onNfcStateChanged as its callback; init must run in onCreate
     * before any state is rendered.
     */
    private val nfcDialogHandler by NfcDialogHandler(TAG, ::onNfcStateChanged)

    /**
     * Each view lookup is nullable, so every ?. call below does nothing when that view is not in
     * the layout.
     */
    private val title: TextView? by viewById(R.id.sns_title)
    private val subtitle: TextView? by viewById(R.id.sns_subtitle)
    private val hint: TextView? by viewById(R.id.sns_hint)
    private val instructions: SNSMrtdInstructionView? by viewById(R.id.sns_instructions)
    private val status: ImageView? by viewById(R.id.sns_status)
    private val dotProgress: SNSDotsProgressView? by viewById(R.id.sns_reading_progress)
    private val primaryButton: Button? by viewById(R.id.sns_primary_button)
    private val secondaryButton: Button? by viewById(R.id.sns_secondary_button)
    private val customViewContainer: FrameLayout? by viewById(R.id.sns_custom_view)

    /**
     * Non-null while the exit dialog is showing; showExitDialog uses it to avoid a second dialog,
     * and it is cleared on dismiss and in onDestroyView.
     */
    private var exitDialog: AlertDialog? = null
    /**
     * The previously rendered state, read by onNfcStateChanged; it is reset to null in onStop, so
     * NFC changes while stopped are ignored.
     */
    private var lastState: SNSMRTDReadViewModel.ViewState? = null

    /**
     * Throws if the document argument is missing.
     */
    override fun getIdDocSetType(): String? = document!!.idDocSet.type.value

    /**
     * The reader value is "basic" for a MapHolder and "ralbevan" for a JsonObject; any other
     * value, null included, throws NoWhenBranchMatchedException.
     */
    override fun getOpenPayload(): Map<String, Any> = mapOf(
        "reader" to when (document) {
            is MapHolder -> "basic"
            is JsonObject -> "ralbevan"
            else -> throw NoWhenBranchMatchedException()
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nfcDialogHandler.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logged each time the view is created, not once per fragment.
        analyticsDelegate.logScreen(getScreen(), getIdDocSetType())

        // Apply the theme's horizontal screen margin to the texts and buttons
        val theme = ThemeHelper.getCurrentTheme()
        if (theme != null) {
            val margin = ThemeHelper.getMetric(theme, SNSMetricElement.SCREEN_HORIZONTAL_MARGIN)
            if (margin != null) {
                // Converting through toFloat then toInt drops any fraction, so a metric of 16.7
                // gives a 16 margin.
                val horizontalMargin = margin.toFloat().toInt()
                // The same value is passed as the first two arguments for the title, subtitle and
                // both buttons; the hint and the other views keep their layout margins.
                IdGenerator.fixMargins(horizontalMargin, horizontalMargin, null, null, title, subtitle, primaryButton, secondaryButton)
            }
        }

        // INVISIBLE rather than GONE keeps the layout space, so the screen does not shift when a
        // later state shows these views.
        primaryButton?.visibility = View.INVISIBLE
        secondaryButton?.visibility = View.INVISIBLE
        instructions?.visibility = View.INVISIBLE

        // The country field is compared with the IdCard and ResidencePermit type values; a match
        // selects the Card instruction animation, anything else selects Other.
        val documentType = document!!.country
        instructions?.init(
            when (documentType == DocumentType.IdCard.value || documentType == DocumentType.ResidencePermit.value) {
                true -> SNSMrtdInstructionView.Type.Card
                false -> SNSMrtdInstructionView.Type.Other
            }
        )
    }

    override fun onStop() {
        // Stops tag delivery while the screen is not visible; clearing lastState makes
        // onNfcStateChanged ignore later NFC changes until a new state is rendered.
        appListener?.clear()
        lastState = null
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the animation and dismisses the dialog so neither outlives the view they belong
        // to.
        instructions?.stopAnimation()
        exitDialog?.dismiss()
        exitDialog = null
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MrtdReadBinding.inflate(inflater, container, false)

    /**
     * lastState is assigned only after the show method returns, so during rendering it still holds
     * the state before this one.
     */
    override fun renderState(state: SNSMRTDReadViewModel.ViewState, savedInstanceState: Bundle?) {
        SnsLoggers.d(TAG, "MRTD screen: state=$state")

        when (state) {
            // Initial resets the view model through Restart, while Reading checks NFC availability
            // before choosing which action to send.
            SNSMRTDReadViewModel.ViewState.Initial -> restartReading()
            SNSMRTDReadViewModel.ViewState.Reading -> startReading()
            is SNSMRTDReadViewModel.ViewState.ExitDialog -> showExitDialog(state)
            is SNSMRTDReadViewModel.ViewState.Intro -> showIntro(state)
            is SNSMRTDReadViewModel.ViewState.Scanning -> showScanning(state)
            is SNSMRTDReadViewModel.ViewState.Scanned -> showScanned(state)
            is SNSMRTDReadViewModel.ViewState.Failure -> showFailure(state)
            is SNSMRTDReadViewModel.ViewState.NfcRequest -> showNfcRequest(state)
        }

        lastState = state
    }

    private fun startReading() {
        // Reading only starts when NFC is available; otherwise NfcDisabled is sent, which the view
        // model can answer with an NfcRequest state.
        viewModel.dispatch(if (nfcDialogHandler.isNfcAvailable()) SNSMRTDReadViewModel.Action.StartReading else SNSMRTDReadViewModel.Action.NfcDisabled)
    }

    private fun restartReading() {
        instructions?.visibility = View.INVISIBLE
        instructions?.stopAnimation()
        viewModel.dispatch(SNSMRTDReadViewModel.Action.Restart)
    }

    /**
     * Example traces: lastState NfcRequest and NFC switched on sends StartReading; Scanning and
     * NFC switched off sends NfcDisabled; Initial, any state with NFC on, or a null lastState
     * sends nothing.
     */
    private fun onNfcStateChanged(enabled: Boolean) {
        val lastState = lastState
        when {
            lastState is SNSMRTDReadViewModel.ViewState.NfcRequest && enabled -> viewModel.dispatch(SNSMRTDReadViewModel.Action.StartReading)
            lastState != null -> when {
                lastState == SNSMRTDReadViewModel.ViewState.Initial || enabled -> Unit // do nothing
                else -> viewModel.dispatch(SNSMRTDReadViewModel.Action.NfcDisabled)
            }
        }
    }

    private fun showExitDialog(state: SNSMRTDReadViewModel.ViewState.ExitDialog) {
        // Returns early so a repeated ExitDialog state cannot stack a second dialog.
        if (exitDialog != null) return

        val payload = mapOf("fromScreen" to getScreen())

        val dialog = SNSAlertDialogBuilder(requireActivity())
            .setMessage(state.message)
            .setPositiveButton(
                state.positiveText
            ) { _, _ ->
                analyticsDelegate.track(Screen.MrtdExitPopup, getIdDocSetType(), Control.ConfirmButton, payload)
                // Confirming leaves reading through Skip; cancelling instead dismisses the dialog
                // and calls startReading, which checks NFC again before resuming.
                viewModel.dispatch(SNSMRTDReadViewModel.Action.Skip)
            }.setNegativeButton(
                state.negativeText
            ) { dialogInterface, _ ->
                analyticsDelegate.track(Screen.MrtdExitPopup, getIdDocSetType(), Control.CancelButton, payload)
                dialogInterface.dismiss()
                startReading()
            }.setOnDismissListener {
                analyticsDelegate.trackClose(Screen.MrtdExitPopup, payload)
                exitDialog = null
            }
            .setCancelable(false)
            .create()
        // The open event is tracked before show, once for each dialog created.
        analyticsDelegate.trackOpen(Screen.MrtdExitPopup, payload)

        exitDialog = dialog
        dialog.show()
    }

    private fun showNfcRequest(state: SNSMRTDReadViewModel.ViewState.NfcRequest) {
        // Tag delivery is cleared while NFC is off, and the Intro state registers it again later.
        appListener?.clear()

        // The handler owns the dialog and calls this lambda with its builder, so the open event
        // fires whenever the handler builds the dialog.
        nfcDialogHandler.show { builder: SNSAlertDialogBuilder ->
            val payload = mapOf("fromScreen" to getScreen())
            analyticsDelegate.trackOpen(Screen.NfcRequestPopup, payload)

            builder.setTitle(state.title)
            builder.setMessage(state.message)
            builder.setPositiveButton(state.positiveText) { _, _ ->
                analyticsDelegate.track(Screen.NfcRequestPopup, getIdDocSetType(), Control.SettingsButton, payload)
                // After NFC is switched on in settings, onNfcStateChanged sees the NfcRequest
                // lastState and dispatches StartReading.
                nfcDialogHandler.openNfcSettings()
            }
            builder.setNegativeButton(state.negativeText) { _, _ ->
                SnsLoggers.d(TAG, "MRTD screen: canceled - NFC disabled")
                analyticsDelegate.track(Screen.NfcRequestPopup, getIdDocSetType(), Control.DismissButton, payload)
                // Declining to enable NFC ends the flow through finish() instead of returning to
                // reading.
                finish()
            }
            builder.setOnDismissListener {
                analyticsDelegate.trackClose(Screen.NfcRequestPopup, payload)
            }
        }
    }

    private fun showIntro(state: SNSMRTDReadViewModel.ViewState.Intro) {
        title?.visibility = View.VISIBLE
        title?.text = state.title

        subtitle?.visibility = View.VISIBLE
        subtitle?.text = state.subtitle

        hint?.visibility = View.VISIBLE
        hint?.text = state.hint

        primaryButton?.visibility = View.INVISIBLE

        // The scene name MRTD_PREPARING, the country and the subtype let the handler supply its
        // own full-screen view; null keeps the built-in animation.
        val customView: View? = AppInfo.instructionsViewHandler?.onVerificationStep(
            requireContext(),
            "IDENTITY",
            document!!.country,
            IntroScene.MRTD_PREPARING.sceneName,
            SNSInstructionsViewHandler.Position.FULLSCREEN.value,
            document!!.subType
        )

        if (customView != null) {
            // Clearing first stops repeated renders from stacking custom views in the container.
            customViewContainer?.removeAllViews()
            customViewContainer?.addView(customView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

            customViewContainer?.visibility = View.VISIBLE
            instructions?.visibility = View.INVISIBLE
        } else {
            customViewContainer?.visibility = View.INVISIBLE

            instructions?.visibility = View.VISIBLE
            // Stopping before starting restarts the INITIAL animation from its beginning on each
            // Intro render.
            instructions?.stopAnimation()
            instructions?.startAnimation(SNSMrtdInstructionView.State.INITIAL)
        }

        status?.visibility = View.INVISIBLE
        dotProgress?.visibility = View.INVISIBLE

        // The tag callback is registered only in this state; each discovered IsoDep is forwarded
        // as TagDiscovered, and the callback stays set during Scanning until a later state clears
        // it.
        appListener?.setTagCallback { dep: IsoDep ->
            viewModel.dispatch(SNSMRTDReadViewModel.Action.TagDiscovered(dep))
        }
    }

    /**
     * Unlike Intro, the secondary button and the tag callback are left as they were.
     */
    private fun showScanning(state: SNSMRTDReadViewModel.ViewState.Scanning) {
        title?.visibility = View.VISIBLE
        title?.text = state.title

        subtitle?.visibility = View.VISIBLE
        subtitle?.text = state.subtitle

        hint?.visibility = View.VISIBLE
        hint?.text = state.hint

        primaryButton?.visibility = View.INVISIBLE
        instructions?.visibility = View.INVISIBLE
        status?.visibility = View.INVISIBLE

        val country: String = document!!.country
        val subType: String? = document!!.subType
        val customView: View? = AppInfo.instructionsViewHandler?.onVerificationStep(
            requireContext(),
            "IDENTITY",
            country,
            IntroScene.MRTD_SCANNING.sceneName,
            SNSInstructionsViewHandler.Position.FULLSCREEN.value,
            subType
        )

        if (customView != null) {
            customViewContainer?.removeAllViews()
            customViewContainer?.addView(customView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

            customViewContainer?.visibility = View.VISIBLE
            dotProgress?.visibility = View.INVISIBLE
            instructions?.visibility = View.INVISIBLE
        } else {
            dotProgress?.apply {
                visibility = View.VISIBLE

                // Progress is shown only with the built-in animation; a custom view hides the
                // dots.
                setProgress(state.progress)
            }

            instructions?.visibility = View.VISIBLE
            instructions?.startAnimation(SNSMrtdInstructionView.State.PROGRESS)
        }
    }

    /**
     * Timing example: with a custom view the flow finishes after 2000 ms; with the built-in
     * animation the success animation plays, the approved icon replaces it at 1000 ms, and finish
     * runs at 3000 ms.
     */
    private fun showScanned(state: SNSMRTDReadViewModel.ViewState.Scanned) {
        appListener?.clear()

        title?.visibility = View.INVISIBLE
        subtitle?.visibility = View.INVISIBLE

        hint?.visibility = View.VISIBLE
        hint?.text = state.text

        primaryButton?.visibility = View.INVISIBLE
        secondaryButton?.visibility = View.INVISIBLE
        dotProgress?.visibility = View.INVISIBLE

        val country: String = document!!.country
        val subType: String? = document!!.subType
        val customView: View? = AppInfo.instructionsViewHandler?.onVerificationStep(
            requireContext(),
            "IDENTITY",
            country,
            IntroScene.MRTD_SCANNED.sceneName,
            SNSInstructionsViewHandler.Position.FULLSCREEN.value,
            subType
        )

        // The value is the extra delay added to the finish timer: 0 with a custom view, or the
        // 1000 ms the success animation runs.
        val successAnimDelay = if (customView != null) {
            customViewContainer?.removeAllViews()
            customViewContainer?.addView(customView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

            customViewContainer?.visibility = View.VISIBLE
            status?.visibility = View.INVISIBLE
            instructions?.visibility = View.INVISIBLE

            0L
        } else {
            instructions?.visibility = View.VISIBLE
            instructions?.startAnimation(SNSMrtdInstructionView.State.SUCCESS)

            // Replaces the success animation with the approved status icon
            val showSuccessStatus = {
                instructions?.visibility = View.INVISIBLE
                instructions?.stopAnimation()

                status?.visibility = View.VISIBLE
                status?.setSnsStepState(SNSStepState.APPROVED)
                status?.setImageDrawable(AppInfo.iconHandler.onResolveIcon(requireContext(), SNSIconHandler.SNSResultIcons.SUCCESS.imageName))
            }

            val delay = TimeUnit.SECONDS.toMillis(1)

            // The callback is posted on the root view; when view is null, nothing is scheduled.
            view?.postDelayed({ showSuccessStatus() }, delay)

            delay
        }

        // The two-second base lets the result stay visible before finish reports success.
        view?.postDelayed({ finish(FinishRequest.Success()) }, TimeUnit.SECONDS.toMillis(2) + successAnimDelay)
    }

    private fun showFailure(state: SNSMRTDReadViewModel.ViewState.Failure) {
        // Clears the listener so no tag is delivered while the failure is shown; the retry button
        // decides how reading resumes.
        appListener?.clear()

        title?.visibility = View.INVISIBLE
        subtitle?.visibility = View.INVISIBLE

        hint?.visibility = View.VISIBLE
        hint?.text = state.message

        // When the failure carries a document, retry hands it to appListener.startReading; without
        // one, retry dispatches StartReading to the same view model.
        val fallbackDocument = state.document
        if (state.primaryVisible) {
            primaryButton?.visibility = View.VISIBLE
            primaryButton?.text = state.primaryText
            primaryButton?.setOnClickListener {
                analyticsDelegate.track(getScreen(), getIdDocSetType(), Control.RetryButton)
                if (fallbackDocument != null) {
                    SnsLoggers.d(TAG, "MRTD screen: proceeding with fallback NFC reading: $fallbackDocument")
                    appListener?.startReading(fallbackDocument)
                } else {
                    viewModel.dispatch(SNSMRTDReadViewModel.Action.StartReading)
                }
            }
        } else {
            primaryButton?.visibility = View.INVISIBLE
        }
        if (state.secondaryVisible) {
            secondaryButton?.visibility = View.VISIBLE
            secondaryButton?.text = state.secondaryText
            secondaryButton?.setOnClickListener {
                // Skip is always dispatched, but the listener clear and the skip analytics happen
                // only when an appListener exists.
                val listener = appListener
                if (listener != null) {
                    listener.clear()
                    analyticsDelegate.track(getScreen(), getIdDocSetType(), Control.SkipButton)
                }
                viewModel.dispatch(SNSMRTDReadViewModel.Action.Skip)
            }
        } else {
            secondaryButton?.visibility = View.INVISIBLE
        }
        instructions?.visibility = View.INVISIBLE
        instructions?.stopAnimation()
        dotProgress?.visibility = View.INVISIBLE

        // The rejected icon is shown first, and a custom view below hides it again.
        status?.visibility = View.VISIBLE
        status?.setSnsStepState(SNSStepState.REJECTED)
        status?.setImageDrawable(AppInfo.iconHandler.onResolveIcon(requireContext(), SNSIconHandler.SNSResultIcons.FAILURE.imageName))

        val country: String = document!!.country
        val subType: String? = document!!.subType
        val customView: View? = AppInfo.instructionsViewHandler?.onVerificationStep(
            requireContext(),
            "IDENTITY",
            country,
            IntroScene.MRTD_FAILED.sceneName,
            SNSInstructionsViewHandler.Position.FULLSCREEN.value,
            subType
        )

        // A custom view for the failed scene takes the place of the rejected status icon.
        if (customView != null) {
            customViewContainer?.removeAllViews()
            customViewContainer?.addView(customView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

            customViewContainer?.visibility = View.VISIBLE
            status?.visibility = View.INVISIBLE
        } else {
            status?.visibility = View.VISIBLE
            status?.setSnsStepState(SNSStepState.REJECTED)
            status?.setImageDrawable(AppInfo.iconHandler.onResolveIcon(requireContext(), SNSIconHandler.SNSResultIcons.FAILURE.imageName))
        }

        if (customView != null) {
            customViewContainer?.removeAllViews()
            customViewContainer?.addView(customView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

            customViewContainer?.visibility = View.VISIBLE
            status?.visibility = View.INVISIBLE
        } else {
            status?.visibility = View.VISIBLE
            status?.setSnsStepState(SNSStepState.REJECTED)
            status?.setImageDrawable(AppInfo.iconHandler.onResolveIcon(requireContext(), SNSIconHandler.SNSResultIcons.FAILURE.imageName))
        }
    }

    companion object {
        private const val TAG = "SumSubMRTD"
        private const val ARGS_MRTD_DOCUMENT = "ARGS_MRTD_DOCUMENT"

        /**
         * The document, which may be null, is stored under the argument key; a null document makes
         * the fragment's later !! reads throw.
         */
        fun newInstance(document: RandomIntSource?): Fragment = MrtdReadFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARGS_MRTD_DOCUMENT, document)
            }
        }
    }
}
