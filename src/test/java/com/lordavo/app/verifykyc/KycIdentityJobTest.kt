package com.lordavo.app.verifykyc

import com.lordavo.app.R
import com.lordavo.app.start.Screen
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.AccountRoutes
import com.lordavo.standin.KycRoutes
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J08: the identity check (the gate's tier 2) runs the identity-verification library against its backend, and the review's answer shows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class KycIdentityJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theIdentityCheckRunsThroughTheLibraryAndTheReviewersRejectionShows() {
        val user = api.addUser("ida@uex.test", "Uex-pass1")
        api.enableEmailCodes(user)
        user.verified = false
        api.part<AccountRoutes>().profile(user).apply {
            countryId = 226; state = "New York"; city = "Albany"; address1 = "1 Main St"; zipCode = "12207"; residency = "non_resident"
        }
        val kyc = api.part<KycRoutes>()
        kyc.documents.add(KycRoutes.Document(1, user, "identity", "passport", "X1234567", "passport.jpg", 100))
        kyc.documents.add(KycRoutes.Document(2, user, "address", null, null, "bill.jpg", 100))
        val screen = Screen.signedIn(api, user)
        val title = context.getString(R.string.gate_identity_status_title)
        assertTrue(screen.text(), screen.waitFor(title))

        // Launched before any review: the library runs with the API's token and nothing is decided.
        screen.tap(context.getString(R.string.gate_continue))
        screen.settle()
        assertTrue(standIns.kyc.applicants.containsKey(kyc.applicants[user.id]))
        assertFalse(screen.text(), screen.shows("The document could not be verified."))

        // The reviewer rejects the applicant; the next run brings the rejection back to the step.
        kyc.review(user, "RED")
        screen.tap(context.getString(R.string.gate_continue))
        assertTrue(screen.text(), screen.waitFor("The document could not be verified."))
        assertTrue(screen.shows(title))
        assertFalse(user.verified)
    }
}
