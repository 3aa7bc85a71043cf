package com.lordavo.app.verifykyc

import com.lordavo.app.R
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.AccountRoutes
import com.lordavo.standin.ApiStandInServer
import com.lordavo.standin.KycRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J08: from the account, KYC opens on the address form, then its tabs; it takes the tax residency and the SSN and runs the identity check. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class KycJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun kycSavesTheAddressTheTaxResidencyAndTheSsn() {
        lateinit var user: ApiStandInServer.User
        val screen = signedInUser("kai@uex.test") { user = it; api.part<AccountRoutes>().profile(it).countryId = 226 }
        screen.tap("Account")
        screen.settle()
        screen.tap("Complete account setup")
        assertTrue(screen.text(), screen.waitFor("Complete your account setup"))
        // The identity checks are no longer waived: KYC asks for what the user has not given.
        user.kycSkip = false
        user.verified = false
        screen.settle()
        screen.tap("Continue")
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.kyc_address_title)))

        // The address, in the country on record; the postal code left empty keeps Submit off.
        assertTrue(screen.text(), screen.waitFor("United States"))
        // Another country from the picker comes back into the form.
        screen.tap("United States")
        assertTrue(screen.text(), screen.waitFor("Germany"))
        screen.tap("Germany")
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.kyc_address_title)))
        assertTrue(screen.text(), screen.waitFor("Germany"))
        screen.settle()
        assertFalse(screen.text(), screen.shows("United States"))
        screen.type("State or region *=New York")
        screen.type("City *=Albany")
        screen.type("Address line 1 *=1 Main St")
        screen.settle()
        assertTrue(screen.text(), screen.shows("[Submit] (disabled)") || !screen.shows("[Submit]"))
        screen.type("Postal code *=12207")
        screen.settle()
        screen.tap("Submit")

        // The tabs, with the tax residency question still unanswered.
        assertTrue(screen.text(), screen.waitFor("Are you a US tax resident?"))
        listOf(R.string.kyc_tab_identity, R.string.kyc_tab_address, R.string.kyc_tab_tier2).forEach { assertTrue(screen.text(), screen.shows(context.getString(it))) }
        val profile = api.part<AccountRoutes>().profile(user)
        assertEquals(listOf(82, "New York", "Albany", "1 Main St", "12207"), listOf(profile.countryId, profile.state, profile.city, profile.address1, profile.zipCode))
        screen.tap("Yes")

        // Eight digits are not an SSN: Submit stays off until the ninth.
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.kyc_ssn_verify)))
        screen.type("${context.getString(R.string.ssn)}=12345678")
        screen.tap(context.getString(R.string.kyc_ssn_security))
        screen.settle()
        screen.tap(context.getString(R.string.kyc_submit))
        screen.settle()
        assertTrue(screen.text(), screen.shows(context.getString(R.string.kyc_ssn_verify)))
        assertFalse(api.part<KycRoutes>().ssns.containsKey(user.id))
        screen.type("${context.getString(R.string.ssn)}=123456789")
        screen.settle()
        screen.tap(context.getString(R.string.kyc_submit))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.kyc_tab_tier2)))
        assertEquals("123456789", api.part<KycRoutes>().ssns[user.id])
        assertEquals("resident", profile.residency)
        screen.settle()
        assertFalse(screen.text(), screen.shows("Are you a US tax resident?"))

        // The identity check runs through the library; the reviewer's approval shows on the tab.
        screen.tap(context.getString(R.string.kyc_tab_tier2))
        screen.tap(context.getString(R.string.kyc_status_retry))
        screen.settle()
        assertTrue(standIns.kyc.applicants.containsKey(api.part<KycRoutes>().applicants[user.id]))
        api.part<KycRoutes>().review(user, "GREEN")
        screen.tap(context.getString(R.string.kyc_status_retry))
        assertTrue(screen.text(), screen.waitFor("Verified"))
        assertTrue(user.verified)
    }
}
