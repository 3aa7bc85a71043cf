package com.lordavo.app.start

import com.lordavo.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Resetting a forgotten password from the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserAsksForAResetLinkAfterSendingAnEmptyAddress() {
        val user = api.addUser("reset@uex.test", "Uex-pass1")
        val screen = Screen.launch().pastSplash()
        screen.tap(context.getString(R.string.have_account))
        screen.settle()
        screen.tap(context.getString(R.string.sign_in_headline))
        screen.settle()

        screen.tap(context.getString(R.string.auth_forgot_send))
        assertTrue(screen.text(), screen.waitFor("The email field is required."))
        // The refusal must leave the outbox empty and the send button on screen for a retry.
        assertTrue(api.outbox.isEmpty())
        assertTrue(screen.text(), screen.shows(context.getString(R.string.auth_forgot_send)))

        screen.type("${context.getString(R.string.auth_email_label)}=${user.email}")
        screen.settle()
        screen.tap(context.getString(R.string.auth_forgot_send))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.auth_forgot_email_summary)))
        // Exactly one mail goes out, to this user.
        assertEquals(listOf(user.email), api.outbox.map { it.to })
    }
}
