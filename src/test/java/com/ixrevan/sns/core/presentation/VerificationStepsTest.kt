/*
 * Runs whole verification steps end to end under Robolectric. Each test adds steps to a fresh
 * backend applicant and launches the SDK from a host Activity. Robolectric only records the Intent
 * the launch starts, so launch() catches it and builds SNSAppActivity from it. Tests then press
 * the primary button by its label, press back or deliver an NFC tag, and wait on the main looper
 * until the complete handler sets outcome. They finally check the outcome and what the backend or
 * connector recorded. ChipIsoDepShadow lets a test back IsoDep with a SoftwareChip.
 */
package com.ixrevan.sns.core.presentation

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ixrevan.sns.R
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.SNSProoface
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.nfc.ChipIsoDepShadow
import com.ixrevan.standin.KycBackend
import com.ralbevan.standin.ChipFiles
import com.ralbevan.standin.ConnectorServer
import com.ralbevan.standin.SoftwareChip
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowIsoDep
import org.robolectric.shadows.ShadowNfcAdapter
import java.time.Duration

/**
 * The flow's steps as the app runs them: SNSMobileSDK.launch against the stand-in backend, the
 * applicant tapping through the screens, and the outcome reported to the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChipIsoDepShadow::class])
class VerificationStepsTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val backend = KycBackend(0)
    private lateinit var applicant: KycBackend.Applicant
    /**
     * Set by the complete handler and null until the flow ends. waitFor polls it.
     */
    private var outcome: Pair<SNSCompletionResult, SNSSDKState>? = null

    @Before
    fun setUp() {
        backend.start()
        applicant = backend.createApplicant()
    }

    @After
    fun tearDown() = backend.stop()

    private fun idle() {
        // Advances the paused main looper by 100 ms so delayed posts run, and the sleep gives
        // background threads time to progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /**
     * Retries the condition for up to 20 s, then fails with a message naming what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            idle()
        }
    }

    /** Launches the flow from an app screen and opens the steps screen it starts. */
    private fun launch(): SNSAppActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SNSMobileSDK.Builder(host, backend.url())
            .withAccessToken(backend.issueToken(applicant.id)) { null }
            .withModules(listOf(SNSProoface()))
            .withCompleteHandler { result, state -> outcome = result to state }
            .build()
            .launch()
        var started: Intent? = null
        // The condition also stores the Intent, so it is true once the host has started an
        // activity.
        waitFor("the steps screen") { shadowOf(host).nextStartedActivity?.also { started = it } != null }
        return Robolectric.buildActivity(SNSAppActivity::class.java, started).setup().get()
    }

    private fun tap(activity: SNSAppActivity, text: String) {
        // The same primary button carries each screen's action, so waiting for the label is what
        // shows the expected screen is up.
        waitFor("a button '$text'") { activity.findViewById<Button>(R.id.sns_primary_button)?.text?.toString() == text }
        activity.findViewById<Button>(R.id.sns_primary_button)!!.performClick()
        idle()
    }

    @Test
    fun documentIsShotPreviewedAndUploadedThenTheAppHearsPending() {
        applicant.addStep("IDENTITY")
        val activity = launch()

        tap(activity, "Take photo")
        tap(activity, "Take photo")
        // Two "Take photo" taps and a "Continue" carry the identity step through to the upload.
        tap(activity, "Continue")
        waitFor("the outcome") { outcome != null }

        assertTrue(outcome!!.first is SNSCompletionResult.SuccessTermination)
        assertEquals(SNSSDKState.Pending, outcome!!.second)
        // single() fails unless exactly one document reached the backend.
        val document = applicant.documents.single()
        assertEquals("IDENTITY", document.getString("idDocSetType"))
        assertEquals("PASSPORT", document.getString("idDocType"))
        assertEquals("FRONT_SIDE", document.getString("idDocSubType"))
        // A positive size shows that image bytes were actually uploaded.
        assertTrue(document.getInt("size") > 0)
        assertEquals("pending", applicant.reviewStatus)
    }

    @Test
    fun leavingTheStepsTellsTheAppTheFlowIsIncomplete() {
        applicant.addStep("IDENTITY")
        val activity = launch()

        // Back on the steps screen ends the flow without submitting anything.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the outcome") { outcome != null }

        assertTrue(outcome!!.first is SNSCompletionResult.AbnormalTermination)
        assertEquals(SNSSDKState.Incomplete, outcome!!.second)
        assertTrue(applicant.documents.isEmpty())
        // The status stays at the "init" the applicant was created with.
        assertEquals("init", applicant.reviewStatus)
    }

    @Test
    fun livenessSelfieIsCheckedByTheBackend() {
        applicant.addStep("SELFIE")
        // The camera permission is granted up front, so the selfie step can run without asking.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        // No taps follow: the selfie step runs on to an outcome by itself.
        launch()

        waitFor("the outcome") { outcome != null }

        assertEquals("GREEN", applicant.livenessAnswer)
        assertTrue(outcome!!.first is SNSCompletionResult.SuccessTermination)
        assertEquals(SNSSDKState.Pending, outcome!!.second)
    }

    @Test
    fun passportChipIsReadOverTheConnectorFromTheNfcScreen() {
        // The dates 740812 and 300415 (YYMMDD) match the step's 1974-08-12 and 2030-04-15. Under
        // ICAO 9303, chip access keys are derived from the document number, birth date and expiry.
        ChipFiles.write(folder.root, "L898902C3", "ERIKSSON", "ANNA MARIA", "740812", "300415")
        ChipIsoDepShadow.chip = SoftwareChip(folder.root)
        val connector = ConnectorServer(0, setOf("sns-client"), "Basic c25zLWNsaWVudDpzZWNyZXQ=", 5000)
        // Started before launch, so its URL can go into the step's serverUrl.
        connector.startAndWait()
        // The finally block shuts the connector down even when an assertion fails.
        try {
            applicant.addStep("MRTD").put("applicantId", applicant.id).put("identifier", "validation-7")
                .put("userId", "sns-client").put("userPass", "secret").put("serverUrl", connector.url())
                .put("documentNumber", "L898902C3").put("dateOfBirth", "1974-08-12").put("dateOfExpiry", "2030-04-15")
            // Hardware, system feature and an enabled default adapter are all set, so the flow
            // sees NFC as present and on.
            ShadowNfcAdapter.setNfcHardwareExists(true)
            shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
            shadowOf(NfcAdapter.getDefaultAdapter(ApplicationProvider.getApplicationContext())).setEnabled(true)
            val activity = launch()

            // The hint text shows the NFC screen is waiting for a tag before one is delivered.
            waitFor("the chip prompt") { activity.findViewById<TextView>(R.id.sns_hint)?.text?.toString() == "Hold the document to the phone until it is read" }
            // Hands a tag straight to the activity; the ChipIsoDepShadow set up above backs its
            // reads with the SoftwareChip.
            activity.onIsoDepDiscovered(ShadowIsoDep.newInstance())
            waitFor("the outcome") { outcome != null }

            assertEquals(SNSSDKState.Pending, outcome!!.second)
            // mrtdData is JSON whose "data" field is itself a JSON string, so it is parsed twice.
            val sent = JSONObject(applicant.mrtdData!!)
            assertEquals("validation-7", sent.getString("identifier"))
            assertEquals("L898902C3", JSONObject(sent.getString("data")).getJSONObject("mrz").getString("documentNumber"))
            // The connector keeps the read passport under the step's identifier.
            assertEquals("ERIKSSON", connector.passports["validation-7"]!!.getJSONObject("mrz").getString("primaryIdentifier"))
        } finally {
            connector.shutdown()
        }
    }
}
