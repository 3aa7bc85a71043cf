package com.lordavo.app.auth

import com.lordavo.app.R
import com.lordavo.app.session.SessionStore
import com.lordavo.app.start.StandInsTest
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A session the server has ended sends the user back to sign-in with its message. */
@RunWith(RobolectricTestRunner::class)
class SessionExpiryJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aSessionTheServerEndedSendsTheUserToSignIn() {
        val screen = signedInUser("sue@uex.test")
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.nav_tab_wallets)))

        // The server ends the session (its access and refresh tokens), as a sign-out elsewhere does.
        val token = SessionStore(context).accessToken()
        val connection = URL("${api.apiUrl}auth/logout").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Authorization", "Bearer $token")
        assertEquals(200, connection.responseCode)

        // The next tab's requests find the session ended, its refresh is refused, and sign-in shows.
        screen.tap(context.getString(R.string.nav_tab_wallets))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.sign_in)))
        screen.settle()
        assertNull(SessionStore(context).accessToken())
        // The message why: the app's, or the server's answer to a request that found the session ended, whichever came last.
        assertTrue(screen.text(), listOf("Session expired. Please sign in again.", "Unauthenticated.").any { message -> (screen.lines() + screen.passing).any { message in it } })
    }
}
