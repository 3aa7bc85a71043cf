package com.lordavo.app.verifykyc

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import com.ixrevan.sns.core.presentation.SNSAppActivity
import com.ixrevan.sns.nfc.ChipIsoDepShadow
import com.lordavo.app.R
import com.lordavo.app.start.Screen
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.AccountRoutes
import com.lordavo.standin.KycRoutes
import com.ralbevan.standin.ChipFiles
import com.ralbevan.standin.ConnectorServer
import com.ralbevan.standin.SoftwareChip
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowIsoDep
import org.robolectric.shadows.ShadowNfcAdapter

/**
 * J08: the identity check's steps include the passport's chip. From the gate's tier-2 step the
 * library opens its NFC step; the chip is read over the connector, which keeps the passport, the
 * applicant goes to review, and the reviewer's approval lets the user through the gate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp", shadows = [ChipIsoDepShadow::class])
class PassportChipJobTest : StandInsTest() {

    @get:Rule
    val folder = TemporaryFolder()

    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun thePassportsChipIsReadThroughTheLibraryFromTheGate() {
        val user = api.addUser("pia@uex.test", "Uex-pass1")
        api.enableEmailCodes(user)
        user.verified = false
        api.part<AccountRoutes>().profile(user).apply {
            countryId = 226; state = "New York"; city = "Albany"; address1 = "1 Main St"; zipCode = "12207"; residency = "non_resident"
        }
        val kyc = api.part<KycRoutes>()
        kyc.documents.add(KycRoutes.Document(1, user, "identity", "passport", "L898902C3", "passport.jpg", 100))
        kyc.documents.add(KycRoutes.Document(2, user, "address", null, null, "bill.jpg", 100))

        // The user's passport and another one, each with its chip; the backend asks for the chip of
        // the passport whose data it holds, read over the connector.
        val passport = folder.newFolder("passport").also { ChipFiles.write(it, "L898902C3", "ERIKSSON", "ANNA MARIA", "740812", "300415") }
        val another = folder.newFolder("another").also { ChipFiles.write(it, "X12345678", "ERIKSSON", "ANNA MARIA", "740812", "300415") }
        val connector = ConnectorServer(0, setOf("sns-client"), "Basic c25zLWNsaWVudDpzZWNyZXQ=", 5000)
        connector.startAndWait()
        try {
            val applicant = standIns.kyc.createApplicant().also { kyc.applicants[user.id] = it.id }
            applicant.addStep("MRTD").put("applicantId", applicant.id).put("identifier", "validation-${user.id}")
                .put("userId", "sns-client").put("userPass", "secret").put("serverUrl", connector.url())
                .put("documentNumber", "L898902C3").put("dateOfBirth", "1974-08-12").put("dateOfExpiry", "2030-04-15")
            ShadowNfcAdapter.setNfcHardwareExists(true)
            shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
            shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true)

            val screen = Screen.signedIn(api, user)
            val title = context.getString(R.string.gate_identity_status_title)
            assertTrue(screen.text(), screen.waitFor(title))
            screen.tap(context.getString(R.string.gate_continue))

            // The library's steps screen opens over the app, on its chip step (Robolectric starts no
            // activity by itself: the test moves the app and the library through their lifecycles).
            var started: Intent? = null
            repeat(200) { if (started == null) { screen.pass(50); started = shadowOf(context).nextStartedActivity?.takeIf { it.component?.className == SNSAppActivity::class.java.name } } }
            assertNotNull("the library's screen was not started", started)
            screen.controller!!.pause().stop()
            val library = Robolectric.buildActivity(SNSAppActivity::class.java, started).setup()
            assertTrue(screen.text(), screen.waitFor("Hold the document to the phone until it is read"))

            // Another passport's chip refuses the access key made from this passport's data.
            ChipIsoDepShadow.chip = SoftwareChip(another)
            library.get().onIsoDepDiscovered(ShadowIsoDep.newInstance())
            assertTrue(screen.text(), screen.waitFor("Authentication failed"))
            assertTrue(connector.passports.isEmpty())
            assertNull(applicant.mrtdData)

            // The right passport, after Try again.
            screen.tap("Try again")
            assertTrue(screen.text(), screen.waitFor("Hold the document to the phone until it is read"))
            ChipIsoDepShadow.chip = SoftwareChip(passport)
            library.get().onIsoDepDiscovered(ShadowIsoDep.newInstance())
            assertTrue(screen.text(), screen.waitFor("The chip was read"))
            // The library closes its screen once the applicant is sent to review; the app comes back.
            var waited = 0
            while (!library.get().isFinishing && waited < 15_000) { screen.pass(50); waited += 50 }
            assertTrue("the library's screen did not close", library.get().isFinishing)
            library.pause()
            screen.controller!!.restart().resume()
            library.stop().destroy()
            screen.settle()

            // What the chip holds went to the connector and the backend; the applicant waits for review.
            assertEquals("ERIKSSON", connector.passports["validation-${user.id}"]!!.getJSONObject("mrz").getString("primaryIdentifier"))
            assertEquals("L898902C3", JSONObject(JSONObject(applicant.mrtdData!!).getString("data")).getJSONObject("mrz").getString("documentNumber"))
            assertEquals("pending", applicant.reviewStatus)
            assertTrue(screen.text(), screen.shows(title))

            // The reviewer approves; the next check lets the user through the gate.
            kyc.review(user, "GREEN")
            screen.tap(context.getString(R.string.gate_continue))
            assertTrue(screen.text(), screen.waitFor(context.getString(R.string.acquire_settings_title) + " " + context.getString(R.string.verification_identity_completed)))
            assertTrue(user.verified)
        } finally {
            ChipIsoDepShadow.chip = null
            connector.shutdown()
        }
    }
}
