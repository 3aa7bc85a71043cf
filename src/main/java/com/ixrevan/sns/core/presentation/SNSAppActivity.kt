/*
 * Takes the pending steps as a JSON array from the launch intent and walks them by index, swapping
 * one screen into the container per step. A screen reports back through onScreenFinished: an error
 * ends the flow with a failure, and any other outcome moves on to the next step. After the last
 * step, complete re-reads the applicant on an IO thread, submits it if nothing is pending, reports
 * to the running SNSMobileSDK and closes. While resumed, NFC reader mode passes IsoDep tags to
 * whatever callback the current screen set.
 */
package com.ixrevan.sns.core.presentation

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ixrevan.sns.R
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.core.presentation.base.AppListener
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.internal.core.common.FinishRequest
import com.ixrevan.sns.internal.core.data.network.SNSApiClient
import com.ixrevan.sns.internal.core.domain.DependencyContainer
import com.ixrevan.sns.internal.features.data.model.common.IntroParams
import com.ixrevan.sns.internal.features.data.model.common.JsonObject
import com.ixrevan.sns.internal.features.data.model.common.RandomIntSource
import com.ixrevan.sns.internal.features.domain.documents.InstructionsResult
import com.ixrevan.sns.internal.features.presentation.camera.photo.DocumentCaptureFragment
import com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd.MrtdReadFragment
import com.ixrevan.sns.internal.features.presentation.prooface.SNSDefaultLiveness3dFaceFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Shows the verification steps the applicant still has to do, one screen a step, in the order
 * the backend lists them (EXTRA_STEPS): IDENTITY (document photo), MRTD (the document's chip over
 * NFC) and SELFIE (liveness). When the last step ends, the applicant is sent to review if every
 * step was submitted, and the flow reports the applicant's state to the app. Back leaves the flow.
 * Chip tags the device finds go to the screen that waits for one.
 */
class SNSAppActivity : AppCompatActivity(), AppListener, NfcAdapter.ReaderCallback {
    /**
     * Set in onCreate before any other use; a missing extra yields an empty array, which goes
     * straight to complete.
     */
    private lateinit var steps: JSONArray
    /**
     * Index of the step on screen; equal to steps.length() once every step has ended. It is saved
     * across recreation.
     */
    private var stepIndex = 0
    /**
     * At most one listener, replaced by each setTagCallback; while null, found tags are dropped.
     */
    private var tagCallback: ((IsoDep) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_SNS)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sns_activity)
        steps = JSONArray(intent.getStringExtra(EXTRA_STEPS) ?: "[]")
        stepIndex = savedInstanceState?.getInt(STATE_STEP) ?: 0
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Screens opened with navigateTo sit on the back stack, so back first returns to
                // the step's own screen.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    // dismiss reports AbnormalTermination with Incomplete, at most once per flow;
                    // with no running flow, back just closes.
                    SNSMobileSDK.running?.dismiss()
                    finish()
                }
            }
        })
        // After recreation the fragment manager restores the step's screen itself, so a step is
        // shown again only when all were done; that reruns complete.
        if (savedInstanceState == null || stepIndex >= steps.length()) showStep()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_STEP, stepIndex)
    }

    override fun onResume() {
        super.onResume()
        // Reader mode is active only between onResume and onPause, for NFC-A and NFC-B; devices
        // without NFC skip it.
        NfcAdapter.getDefaultAdapter(this)?.enableReaderMode(this, this, NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B, null)
    }

    override fun onPause() {
        NfcAdapter.getDefaultAdapter(this)?.disableReaderMode(this)
        super.onPause()
    }

    override fun onTagDiscovered(tag: Tag) {
        // Tags that do not support IsoDep are ignored.
        IsoDep.get(tag)?.let(::onIsoDepDiscovered)
    }

    /** A chip came in reach of the device. */
    fun onIsoDepDiscovered(dep: IsoDep) {
        // The reader callback can arrive off the UI thread, so the hand-off runs on it.
        runOnUiThread { tagCallback?.invoke(dep) }
    }

    private fun showStep() {
        if (stepIndex >= steps.length()) {
            complete()
            return
        }
        val step = steps.getJSONObject(stepIndex)
        // No back stack entry here, so back on a step screen leaves the whole flow.
        supportFragmentManager.beginTransaction().replace(R.id.sns_container, screenFor(step)).commit()
    }

    private fun screenFor(step: JSONObject): Fragment {
        // getString throws JSONException when a step lacks idDocSetType.
        val type = step.getString("idDocSetType")
        return when (type) {
            "MRTD" -> MrtdReadFragment.newInstance(chipDocument(step))
            "SELFIE" -> SNSDefaultLiveness3dFaceFragment.newInstance(type)
            else -> DocumentCaptureFragment.newInstance(type, step.optString("country").ifEmpty { null })
        }.also { fragment ->
            fragment.arguments = (fragment.arguments ?: Bundle()).apply { putString(BaseFragment.ARGS_ID_DOC_SET_TYPE, type) }
        }
    }

    /**
     * Fields read with getString are required and throw when absent; optional ones default to "",
     * with userPass and subType turned into null and dateFormat defaulting to yyyy-MM-dd.
     */
    private fun chipDocument(step: JSONObject) = JsonObject(
        applicantId = step.getString("applicantId"),
        token = step.optString("token"),
        path = step.optString("path"),
        identifier = step.getString("identifier"),
        userId = step.getString("userId"),
        userPass = step.optString("userPass").ifEmpty { null },
        serverUrl = step.getString("serverUrl"),
        documentNumber = step.getString("documentNumber"),
        dateOfBirth = step.getString("dateOfBirth"),
        dateOfExpiry = step.getString("dateOfExpiry"),
        dateFormat = step.optString("dateFormat", "yyyy-MM-dd"),
        idDocSetType = "MRTD",
        country = step.optString("country"),
        subType = step.optString("subType").ifEmpty { null }
    )

    /** Sends the applicant to review when no step is left undone, then reports the state. */
    private fun complete() {
        // Both are read on the main thread before the coroutine starts; if sdk is null, nothing is
        // reported, but the activity still closes.
        val sdk = SNSMobileSDK.running
        val client: SNSApiClient = DependencyContainer.get().apiClient
        lifecycleScope.launch {
            showProgress(true)
            try {
                val state = withContext(Dispatchers.IO) {
                    var applicant = client.getApplicant()
                    // The applicant is submitted only when the backend lists no pending step;
                    // otherwise its current state is reported unchanged.
                    if (SNSApiClient.pendingSteps(applicant).length() == 0) {
                        applicant = client.post("resources/applicants/${applicant.getString("id")}/status/pending")
                    }
                    SNSApiClient.stateOf(applicant)
                }
                sdk?.finish(SNSCompletionResult.SuccessTermination(), state)
            } catch (e: CancellationException) {
                // Rethrown so that cancellation when the activity is destroyed is not reported as
                // a failure; finish below is then skipped.
                throw e
            } catch (e: Exception) {
                sdk?.finish(SNSCompletionResult.AbnormalTermination(e), SNSSDKState.Failed(e))
            }
            finish()
        }
    }

    override fun onScreenFinished(screen: BaseFragment, request: FinishRequest) {
        if (request is FinishRequest.Error) {
            // A non-Exception throwable is wrapped, because AbnormalTermination and Failed take an
            // Exception.
            val error = request.error as? Exception ?: RuntimeException(request.error)
            SNSMobileSDK.running?.finish(SNSCompletionResult.AbnormalTermination(error), SNSSDKState.Failed(error))
            finish()
            return
        }
        // Any request other than Error advances to the next step.
        stepIndex++
        showStep()
    }

    override fun setTagCallback(callback: (IsoDep) -> Unit) {
        tagCallback = callback
    }

    override fun clear() {
        tagCallback = null
    }

    override fun startReading(document: RandomIntSource) {
        // Replaces the chip screen without a back stack entry, so back does not return to the
        // previous document.
        supportFragmentManager.beginTransaction().replace(R.id.sns_container, MrtdReadFragment.newInstance(document)).commit()
    }

    /** This flow has no instructions screens: the instructions count as read. */
    override fun openInstructions(requestKey: String, introParams: IntroParams, payload: Parcelable?) {
        supportFragmentManager.setFragmentResult(requestKey, Bundle().apply {
            // The result is RESULT_OK with the caller's payload echoed back and the instructions
            // marked as read.
            putInt(BaseFragment.KEY_RESULT_CODE, Activity.RESULT_OK)
            putParcelable("payload", payload)
            putParcelable("result_data", InstructionsResult(true))
        })
    }

    /** This flow has no rotation screen: the image comes back as it is. */
    override fun showImageRotation(file: File, documentType: String?, idDocSetType: String?, requestKey: String) {
        supportFragmentManager.setFragmentResult(requestKey, Bundle().apply {
            // Rotation 0 returns the same file, unchanged.
            putInt("rotation", 0)
            putSerializable("file", file)
        })
    }

    override fun showProgress(show: Boolean) {
        // Does nothing if the layout has no progress view.
        findViewById<View>(R.id.sns_progress)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Key of the steps JSON array string that SNSMobileSDK.launch puts into the intent.
         */
        const val EXTRA_STEPS = "sns.steps"
        private const val STATE_STEP = "sns.step"
    }
}
