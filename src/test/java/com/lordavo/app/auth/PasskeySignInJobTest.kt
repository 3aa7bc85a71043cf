/*
 * Signs in with a passkey held by the device's passkey provider. The passkey is created there and
 * registered in the server's list for the user. With no system credential service, the provider
 * named in the app's manifest answers. Tapping the passkey button with the email empty asks for
 * the email and creates no session. With the email typed, the same tap signs in, which is checked
 * by finding the app's stored access token among the server's sessions.
 */
package com.lordavo.app.auth

import android.content.Context
import com.lordavo.app.R
import com.lordavo.app.session.SessionStore
import com.lordavo.app.start.SignInSteps
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.AccountRoutes
import com.lordavo.standin.AuthRoutes
import com.lordavo.standin.PasskeyProviderStandIn
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowServiceManager

/** Signing in with a passkey of this device, which the device's passkey provider (a stand-in) signs with. */
@RunWith(RobolectricTestRunner::class)
class PasskeySignInJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserSignsInWithAPasskeyAfterLeavingTheEmailEmpty() {
        // No system credential service: the provider the app's manifest names answers.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val user = api.addUser("pia@uex.test", "Uex-pass1")
        user.kycSkip = true
        api.enableEmailCodes(user)
        // The user's passkey, made on this device and registered with the server.
        val passkey = PasskeyProviderStandIn.create(AuthRoutes.RP_ID, user.id.toString())
        // Registers the passkey's id under the user's id and creates the user's list on first use;
        // api.clock() supplies its time.
        api.part<AccountRoutes>().passkeys.getOrPut(user.id) { CopyOnWriteArrayList() }.add(AccountRoutes.Passkey(passkey.id, "Passkey", "Android", api.clock()))
        val screen = SignInSteps.openSignIn()

        screen.tap(context.getString(R.string.sign_in_passkey))
        assertTrue(screen.text(), screen.waitFor("Please enter your email."))
        assertTrue(api.sessions.values.none { it.user == user })

        screen.type("${context.getString(R.string.bank_info_email_address)}=${user.email}")
        screen.tap(context.getString(R.string.sign_in_passkey))
        screen.settle()
        assertFalse(screen.text(), screen.shows(context.getString(R.string.sign_in_passkey)))
        // The session the app stored must be the server's session for this user, not only some
        // session.
        assertEquals(user, api.sessions[SessionStore(context).accessToken()]?.user)
    }
}
