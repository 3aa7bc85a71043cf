/*
 * Turns on the transaction second factor from the account tab, which first asks for the emailed
 * code. A wrong code must leave the profile flag off with the identity step still open. The right
 * code sets the flag and returns to the account tab.
 */
package com.lordavo.app.account

import com.lordavo.app.R
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.AccountRoutes
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J29: turning the transaction second factor on from the account tab with the emailed code, after a wrong code. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class TransactionTwoFactorJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserTurnsTheTransactionSecondFactorOnAfterAWrongCode() {
        val screen = signedInUser("eve@uex.test")
        screen.tap("Account")
        screen.settle()
        screen.tap("Transaction 2FA")
        // Allows up to 30 seconds for the identity step to open.
        assertTrue(screen.text() + "\n" + api.calls, screen.waitFor("please confirm your identity", 30_000))
        screen.settle()

        screen.type("000000")
        screen.settle()
        screen.tap(context.getString(R.string.code_verification_submit))
        screen.settle()
        assertTrue(api.calls.toString(), api.calls.contains("POST 2fa/challenge/verify"))
        assertFalse(api.part<AccountRoutes>().profile(user).transactionTwoFactor)
        assertTrue(screen.text(), screen.shows("please confirm your identity"))

        screen.settle()
        // The "field=value" form names the field by the text it now holds, here the wrong code,
        // and replaces it with the last code emailed to the user.
        screen.type("000000=${api.lastEmailCode(user.email)}")
        screen.settle()
        screen.tap(context.getString(R.string.code_verification_submit))
        screen.settle()
        assertTrue(api.calls.toString(), api.part<AccountRoutes>().profile(user).transactionTwoFactor)
        // Log out showing means the account tab is back in view.
        assertTrue(screen.text(), screen.waitFor("Log out"))
    }
}
