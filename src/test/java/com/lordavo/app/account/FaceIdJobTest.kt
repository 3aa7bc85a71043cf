package com.lordavo.app.account

import android.content.Context
import android.hardware.biometrics.BiometricManager
import com.lordavo.app.start.StandInsTest
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowChoreographer

/**
 * J32: the account tab's Face ID switch. Turning it on asks for the user's finger (a dismissed
 * prompt leaves it off); turning it off asks first in a dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class FaceIdJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()
    private val stored get() = context.getSharedPreferences("face_id_preferences", Context.MODE_PRIVATE).getBoolean("face_id_enabled", false)

    @Test
    fun aUserTurnsFaceIdOnAfterDismissingThePromptThenOff() {
        // Frames come at vsyncs as time passes: the switch's spinner runs while the prompt is up.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val screen = signedInUser("fay@uex.test")
        screen.tap("Account")
        screen.settle()
        assertTrue(screen.text(), screen.waitFor("Face ID"))

        screen.tap("Face ID")
        screen.answerBiometric(false)
        assertTrue(screen.text(), screen.waitFor("Face ID setup was cancelled."))
        assertFalse(stored)

        screen.settle()
        screen.tap("Face ID")
        screen.answerBiometric(true)
        assertTrue(screen.text(), screen.waitFor("Face ID enabled."))
        assertTrue(stored)

        // The switch shows it on: tapping it now asks to turn it off.
        screen.settle()
        screen.tap("Face ID")
        assertTrue(screen.text(), screen.waitFor("Turn off Face ID"))
        screen.tap("Turn off")
        assertTrue(screen.text(), screen.waitFor("Face ID disabled."))
        assertFalse(stored)
    }
}
