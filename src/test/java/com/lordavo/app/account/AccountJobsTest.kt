package com.lordavo.app.account

import com.lordavo.app.R
import com.lordavo.app.start.Screen
import com.lordavo.standin.AccountRoutes
import com.lordavo.standin.ApiStandInServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The account tab: profile edits (J28). */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserRenamesThemselfAfterAnEmptyNameIsRefused() {
        val user = api.addUser("ann@uex.test", "Uex-pass1", "Ann", "Lee")
        api.part<AccountRoutes>().profile(user).apply {
            state = "CA"; city = "Fresno"; address1 = "1 Main St"; zipCode = "93650"; residency = "non_resident"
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
    }

    companion object {
        private lateinit var standIns: ApiStandInServer.StandIns
        private val api get() = standIns.api

        @BeforeClass @JvmStatic
        fun start() {
            standIns = ApiStandInServer.startAll()
        }

        @AfterClass @JvmStatic
        fun stop() = standIns.stop()
    }
}
