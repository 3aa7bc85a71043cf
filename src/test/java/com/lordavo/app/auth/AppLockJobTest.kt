package com.lordavo.app.auth

import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import com.lordavo.app.R
import com.lordavo.app.session.SessionStore
import com.lordavo.app.start.Screen
import com.lordavo.standin.ApiStandInServer
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBiometricPrompt

/**
 * The app lock: with Face ID on, the app locks when it opens and when it comes back from the
 * background, and the biometric prompt (the host's, answered here as the user does) unlocks it.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockJobTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theAppLocksWhenItComesBackAndUnlocksThroughThePrompt() {
        val user = api.addUser("lea@uex.test", "Uex-pass1")
        user.kycSkip = true
        api.enableEmailCodes(user)
        // Face ID on, as the account's switch stores it.
        context.getSharedPreferences("face_id_preferences", Context.MODE_PRIVATE).edit().putBoolean("face_id_enabled", true).commit()
        val session = api.signIn(user)
        SessionStore(context).saveTokens(session.accessToken, session.refreshToken)
        val screen = Screen.launch()
        val locked = context.getString(R.string.msg_applock_title)
        // The app locks as it opens and asks for the user's finger.
        assertTrue(screen.text(), screen.waitFor(locked, 60_000))
        answerPrompt(screen) { ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() }
        assertFalse(screen.text(), screen.shows(locked))

        // To the background and back: locked again.
        screen.controller!!.pause().stop()
        screen.pass(1_000)
        screen.controller.start().resume()
        assertTrue(screen.text(), screen.waitFor(locked))
        // The user dismisses the prompt: the app stays locked until the prompt is answered.
        answerPrompt(screen) { ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled") }
        assertTrue(screen.text(), screen.shows(locked))
        screen.tap(context.getString(R.string.action_applock_unlock))
        answerPrompt(screen) { ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() }
        assertFalse(screen.text(), screen.shows(locked))
        assertTrue(screen.text(), screen.shows(context.getString(R.string.nav_tab_wallets)))
    }

    /** Waits for the biometric prompt to show, answers it as the user does, and lets the app go on. */
    private fun answerPrompt(screen: Screen, answer: () -> Unit) {
        var waited = 0
        while (ShadowBiometricPrompt.getCurrentPrompt() == null && waited < 10_000) {
            screen.pass(100)
            waited += 100
        }
        answer()
        screen.settle()
    }

    companion object {
        private lateinit var standIns: ApiStandInServer.StandIns
        private val api get() = standIns.api

        @JvmStatic
        @BeforeClass
        fun startStandIns() {
            standIns = ApiStandInServer.startAll()
        }

        @JvmStatic
        @AfterClass
        fun stopStandIns() = standIns.stop()
    }
}
