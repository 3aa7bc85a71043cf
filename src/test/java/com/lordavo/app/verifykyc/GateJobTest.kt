package com.lordavo.app.verifykyc

import android.net.Uri
import com.lordavo.app.R
import com.lordavo.app.start.Screen
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.AccountRoutes
import com.lordavo.standin.KycRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J07: a signed-in user who is not verified goes through the verification gate and lands on home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class GateJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    /** Answers the document picker the screen opened with a picked file. */
    private fun pick(screen: Screen, name: String) {
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2F$name")
        shadowOf(context.contentResolver).registerInputStream(uri, "jpeg bytes of $name".byteInputStream())
        screen.pick(uri)
        screen.settle()
    }

    @Test
    fun aNewUserFillsTheGatesStepsAndReachesHome() {
        val user = api.addUser("gil@uex.test", "Uex-pass1")
        api.enableEmailCodes(user)
        user.verified = false
        val screen = Screen.signedIn(api, user)

        // Personal info: the tax residency question, then the address; a required field left
        // empty keeps Continue off. A US tax resident then gives the SSN.
        assertTrue(screen.text(), screen.waitFor("Are you a US tax resident?"))
        screen.tap("Yes")
        screen.settle()
        screen.type("State or region *=New York")
        screen.type("City *=Albany")
        screen.type("Address line 1 *=1 Main St")
        screen.settle()
        assertFalse(screen.text(), screen.shows("[Continue]"))
        screen.type("Postal code *=12207")
        screen.settle()
        screen.tap("Continue")
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.gate_ssn_subtitle)))
        val profile = api.part<AccountRoutes>().profile(user)
        assertEquals("resident", profile.residency)
        assertEquals("Albany", profile.city)
        screen.type("${context.getString(R.string.gate_ssn_label)}=123-45-6789")
        screen.settle()
        screen.tap(context.getString(R.string.depositing))
        screen.settle()
        screen.tap(context.getString(R.string.gate_continue))
        assertTrue(screen.text(), screen.waitFor("Proof of identity"))
        assertEquals("123456789", api.part<KycRoutes>().ssns[user.id])

        // Identity document, then proof of address.
        screen.type("Document number=X1234567")
        screen.tap("Upload document")
        screen.settle()
        screen.tap("Gallery")
        pick(screen, "passport.jpg")
        screen.tap("Submit")
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.please_add_your_proof_of_address_file)))
        screen.tap(context.getString(R.string.etc_null))
        pick(screen, "bill.jpg")
        // The picked file's name shows beside the Select file button.
        assertTrue(screen.text(), screen.shows("bill.jpg"))
        screen.tap(context.getString(R.string.submit_proof_of_address))
        // Tier 2: the identity check through the library, which the reviewer has approved.
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.gate_identity_status_title)))
        val kyc = api.part<KycRoutes>()
        assertEquals(listOf("identity passport.jpg", "address bill.jpg"), kyc.documents.map { "${it.type} ${it.fileName}" })
        assertEquals("X1234567", kyc.documents.first().identityNumber)
        kyc.review(user, "GREEN")
        screen.tap(context.getString(R.string.gate_continue))
        // Complete: every step done, then home.
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.acquire_settings_title) + " " + context.getString(R.string.verification_identity_completed)))
        screen.tap(context.getString(R.string.acquire_master_keys_start_verification_button))
        screen.settle()
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.home_total_balance)))
        assertTrue(user.verified)
    }
}
