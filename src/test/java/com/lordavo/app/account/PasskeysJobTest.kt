/*
 * Takes a user whose only second factor is the authenticator app through adding and then removing
 * a passkey from the account information screen. After each step it checks both the screen and the
 * server's passkey list for the user. Each change passes the same code step, which needs an
 * emailed code sent on request plus a current authenticator code. A wrong emailed code is tried
 * first and must leave the list empty with the step still open.
 */
package com.lordavo.app.account

import android.content.Context
import com.lordavo.app.R
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.AccountRoutes
import com.lordavo.standin.ApiStandInServer
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowServiceManager

/** J31: an authenticator-only user adds a passkey from the account tab after a wrong email code, sees it listed with its date, and removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class PasskeysJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserAddsAPasskeyAfterAWrongCodeAndRemovesIt() {
        // No system credential service: the provider the app's manifest names answers.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        var secret = ""
        // The setup block runs on the new user before sign-in: it keeps the authenticator secret
        // for computing codes and drops email from the user's two-factor methods, yet the passkey
        // step below still takes an emailed code.
        val screen = signedInUser("pk@uex.test") { secret = api.enableAuthenticator(it); it.twoFactorMethods.remove("email") }
        // Read afresh on each call, so every check sees the server's current list; a user with no
        // entry gives an empty list.
        val passkeys = { api.part<AccountRoutes>().passkeys[user.id].orEmpty() }
        val subtitle = context.getString(R.string.tx_verification_subtitle)
        val emailField = context.getString(R.string.email_code_hint)
        val totpField = context.getString(R.string.authenticator_code_hint)
        val continueButton = context.getString(R.string.button_continue)
        screen.tap("Account")
        screen.settle()
        screen.tap("Account information")
        screen.settle()
        screen.tapButtonBeside(context.getString(R.string.autofill_passkey_desc))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.passkey_sync_message)))
        screen.settle()

        // Add: both codes, the emailed one wrong first.
        screen.tapButtonBeside(context.getString(R.string.passkey_sync_message))
        assertTrue(screen.text() + "\n" + api.calls, screen.waitFor(subtitle))
        screen.settle()
        screen.tap(context.getString(R.string.action_send_code))
        screen.settle()
        val emailed = api.lastEmailCode(user.email) ?: error(screen.text() + "\n" + api.calls)
        // Picks a code sure to differ from the emailed one: 111111 when the email holds 000000,
        // otherwise 000000.
        screen.type("$emailField=" + if (emailed == "000000") "111111" else "000000")
        // Computed from the kept secret and the wall clock at the moment of typing, so it is
        // current when submitted.
        screen.type("$totpField=" + ApiStandInServer.totp(secret, System.currentTimeMillis()))
        screen.settle()
        screen.tap(continueButton)
        screen.settle()
        // The verify request went out, yet no passkey was added and the code step stays open, so
        // the server refused the pair.
        assertTrue(api.calls.toString(), api.calls.contains("POST 2fa/challenge/verify"))
        assertTrue(passkeys().isEmpty())
        assertTrue(screen.text(), screen.shows(subtitle))

        screen.type("$emailField=$emailed")
        screen.type("$totpField=" + ApiStandInServer.totp(secret, System.currentTimeMillis()))
        screen.settle()
        screen.tap(continueButton)
        screen.settle()
        val added = passkeys().singleOrNull() ?: error(screen.text() + "\n" + api.calls)
        assertTrue(screen.text(), screen.waitFor("${added.name} (${added.id})"))
        // The list shows the creation date as month/day/year in the device's time zone, formatted
        // here from the passkey's stored milliseconds.
        assertTrue(screen.text(), screen.shows(DateTimeFormatter.ofPattern("MM/dd/yyyy").withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(added.createdAt))))
        assertTrue(screen.text(), screen.shows(context.getString(R.string.passkey_sync_message)))

        // Remove: confirm, then the codes again.
        screen.tap(context.getString(R.string.passkey_remove_device))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.delete_passkey_title)))
        screen.tap(context.getString(R.string.confirm_dialog_confirm))
        assertTrue(screen.text() + "\n" + api.calls, screen.waitFor(subtitle))
        screen.settle()
        screen.tap(context.getString(R.string.action_send_code))
        screen.settle()
        screen.type("$emailField=" + api.lastEmailCode(user.email))
        screen.type("$totpField=" + ApiStandInServer.totp(secret, System.currentTimeMillis()))
        screen.settle()
        screen.tap(continueButton)
        screen.settle()
        assertEquals(screen.text() + "\n" + api.calls, 0, passkeys().size)
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.passkey_sync_message)))
        // The removed passkey's id appears nowhere on the screen.
        assertTrue(screen.text(), !screen.shows(added.id))
    }
}
