package com.lordavo.app.start

import com.lordavo.app.R
import com.lordavo.app.session.SessionStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start's other jobs: a stored session is restored, and the region check turns a refused region away. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    private fun launch(): Screen = Screen.launch()

    /** The sign-in screen's email field as the screen shows it. */
    private fun emailField() = "{${context.getString(R.string.bank_info_email_address)}:"

    @After
    fun tearDown() {
        api.refusedRegions.clear()
        api.calls.clear()
    }

    @Test
    fun aStoredSessionWhoseAccessTokenRanOutIsRestoredThroughItsRefreshToken() {
        val session = api.signIn(api.addUser("restore@uex.test", "Uex-pass1"))
        api.expireAccessToken(session.accessToken)
        val store = SessionStore(context)
        store.saveTokens(session.accessToken, session.refreshToken)

        val screen = launch()
        screen.settle()

        assertFalse(screen.text(), screen.shows(context.getString(R.string.welcome_title)))
        assertFalse(screen.text(), screen.shows(emailField()))
        // The profile call was refused once, then the refreshed session was stored and accepted.
        assertTrue(api.calls.toString(), "POST auth/refresh" in api.calls)
        assertEquals(api.sessions[store.accessToken()]?.user?.email, "restore@uex.test")
        assertEquals(api.sessions[store.accessToken()]?.refreshToken, store.refreshToken())
    }

    @Test
    fun aRefusedRegionIsToldSoAndSentToSignIn() {
        api.refusedRegions.add(api.clientRegion)

        val screen = launch()

        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.geo_restriction_blocked)))
        screen.settle()
        assertTrue(screen.text(), screen.shows(emailField()))
        assertFalse(screen.text(), screen.shows(context.getString(R.string.welcome_title)))
    }
}
