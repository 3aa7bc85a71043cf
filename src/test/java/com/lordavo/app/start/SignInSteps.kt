package com.lordavo.app.start

import com.lordavo.app.R
import com.lordavo.app.session.SessionStore
import com.lordavo.standin.ApiStandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment

/** The steps the sign-in job tests share: the sign-in screen, and a second factor met after a wrong code. */
object SignInSteps {

    private val context get() = RuntimeEnvironment.getApplication()

    /** Launches the app and opens sign-in from the welcome screen. */
    fun openSignIn(): Screen {
        val screen = Screen.launch().pastSplash()
        screen.tap(context.getString(R.string.have_account))
        screen.settle()
        return screen
    }

    /** Signs in with the user's password; a wrong code is refused, then the code that [code] gives signs the user in. */
    fun signInWithCode(screen: Screen, api: ApiStandInServer, user: ApiStandInServer.User, code: () -> String?) {
        screen.type("${context.getString(R.string.bank_info_email_address)}=${user.email}")
        screen.type("Password=${user.password}")
        screen.tap(context.getString(R.string.sign_in))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.code_verification_subtitle)))
        screen.settle()
        screen.type("000000")
        screen.settle()
        screen.tap(context.getString(R.string.code_verification_submit))
        assertTrue(screen.text(), screen.waitFor(ApiStandInServer.INVALID_CODE))
        assertTrue(api.sessions.values.none { it.user == user })

        screen.settle()
        screen.type("000000=${code()}")
        screen.settle()
        screen.tap(context.getString(R.string.code_verification_submit))
        screen.settle()
        assertFalse(screen.text(), screen.shows(context.getString(R.string.code_verification_subtitle)))
        assertEquals(user, api.sessions[SessionStore(context).accessToken()]?.user)
    }
}
