package com.lordavo.app.auth

import android.content.Context
import com.lordavo.app.R
import com.lordavo.app.start.StandInsTest
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/**
 * The app lock: with Face ID on, the app locks when it opens and when it comes back from the
 * background, and the biometric prompt (the host's, answered here as the user does) unlocks it.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theAppLocksWhenItComesBackAndUnlocksThroughThePrompt() {
        // Frames come at vsyncs as time passes, not at once: the unlock button's spinner, which runs
        // while the prompt is up, would otherwise never let the app's time stop.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // Face ID on, as the account's switch stores it.
        val screen = signedInUser("lea@uex.test") {
            context.getSharedPreferences("face_id_preferences", Context.MODE_PRIVATE).edit().putBoolean("face_id_enabled", true).commit()
        }
        val locked = context.getString(R.string.msg_applock_title)
        // The app locks as it opens and asks for the user's finger.
        assertTrue(screen.text(), screen.waitFor(locked))
        screen.answerBiometric(true)
        screen.settle()
        assertFalse(screen.text(), screen.shows(locked))

        // To the background and back: locked again.
        screen.controller!!.pause().stop()
        screen.pass(1_000)
        screen.controller.start().resume()
        assertTrue(screen.text(), screen.waitFor(locked))
        // The user dismisses the prompt: the app stays locked until the prompt is answered.
        screen.answerBiometric(false)
        screen.settle()
        assertTrue(screen.text(), screen.shows(locked))
        screen.tap(context.getString(R.string.action_applock_unlock))
        screen.answerBiometric(true)
        screen.settle()
        assertFalse(screen.text(), screen.shows(locked))
        assertTrue(screen.text(), screen.shows(context.getString(R.string.nav_tab_wallets)))
    }
}
