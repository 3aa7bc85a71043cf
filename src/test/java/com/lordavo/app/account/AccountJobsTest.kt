package com.lordavo.app.account

import com.lordavo.app.R
import com.lordavo.app.start.Screen
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.AccountRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The account tab: profile edits, the name (after an empty one is refused), the phone, the state, the country and the time zone (J28). */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserRenamesThemselfAfterAnEmptyNameIsRefused() {
        val user = api.addUser("ann@uex.test", "Uex-pass1", "Ann", "Lee")
        api.part<AccountRoutes>().profile(user).apply {
            countryId = 226; state = "CA"; city = "Fresno"; address1 = "1 Main St"; zipCode = "93650"; residency = "non_resident"
        }
        api.enableAuthenticator(user)
        val screen = Screen.signedIn(api, user)
        screen.tap("Account")
        screen.settle()
        assertTrue(screen.text(), screen.waitFor("Account information"))
        screen.tap("Account information")
        screen.settle()
        screen.tap(context.getString(R.string.account_name_first))
        screen.settle()
        val firstName = context.getString(R.string.donation_tab)
        assertTrue(screen.text(), screen.waitFor(firstName))
        // The filled field's label sits over a field that the host's text metrics squeeze, so the
        // field is found by its value and then typed into while it keeps the focus.
        screen.type("Ann=")
        screen.tap(context.getString(R.string.label_next))
        assertTrue(screen.text(), screen.waitFor("The first name and last name fields are required."))
        assertEquals("Ann", user.firstName)

        screen.type("Anna")
        screen.tap(context.getString(R.string.label_next))
        assertTrue(screen.text(), screen.waitFor("Anna Lee"))
        assertEquals("Anna", user.firstName)

        screen.tap(context.getString(R.string.account_phone))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.phone_change_prompt_text)))
        screen.type("Phone number *=2025550143")
        screen.tap(context.getString(R.string.label_next))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.account_state)))
        // The number goes with the calling code of the country shown beside it.
        assertEquals(screen.text(), true, api.part<AccountRoutes>().profile(user).phone?.endsWith("2025550143"))

        screen.tap(context.getString(R.string.account_state))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.restore_user_prompt_text)))
        screen.type("CA=NV")
        screen.tap(context.getString(R.string.label_next))
        assertTrue(screen.text(), screen.waitFor("State NV"))
        assertEquals("NV", api.part<AccountRoutes>().profile(user).state)

        // Each save reloads the profile; its rows are tapped once the reload is done.
        screen.settle()
        screen.tap(context.getString(R.string.account_country))
        assertTrue(screen.text(), screen.waitFor("Germany"))
        screen.tap("Germany")
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.account_city)))
        assertEquals(82, api.part<AccountRoutes>().profile(user).countryId)
        // The rows show "Not set" while the profile reloads after the save.
        assertTrue(screen.text(), screen.waitFor("${context.getString(R.string.account_country)} Germany"))

        screen.settle()
        screen.tap(context.getString(R.string.account_time_zone))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.timezone_change_prompt_text)))
        // The dialog shows the zone in force; Next saves it and the profile shows it back.
        val zone = java.util.TimeZone.getDefault().id
        assertTrue(screen.text(), screen.shows(zone))
        screen.tap(context.getString(R.string.label_next))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.account_city)))
        assertTrue(screen.text(), screen.waitFor("${context.getString(R.string.account_time_zone)} $zone"))
    }
}
