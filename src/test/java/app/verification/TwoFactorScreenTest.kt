/*
 * Drives TwoFactorScreen under Robolectric with a Compose test rule. The test's own Compose state
 * fields are passed in as the screen's inputs, and the screen's callbacks write back into them.
 * Typed text therefore lands in emailCode and totpCode, and changing a field after show()
 * recomposes the screen. Plain counters record how often send and verify fire, and the last test
 * renders VerificationCodeSection by itself.
 */
package app.verification

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TwoFactorScreenTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * These are Compose state, so setting them after setContent, as with submitting later,
     * recomposes the screen with the new value.
     */
    private var emailCode by mutableStateOf("")
    private var totpCode by mutableStateOf("")
    private var codeSent by mutableStateOf(true)
    private var submitting by mutableStateOf(false)
    /**
     * Plain counters, not state: nothing on screen reads them, only the assertions do.
     */
    private var verifications = 0
    private var sends = 0

    private fun show() = rule.setContent {
        TwoFactorScreen(
            emailCode = emailCode,
            twoFactorCode = totpCode,
            isEmailCodeError = false,
            isTwoFactorCodeError = false,
            onCodeChange = { emailCode = it },
            onTwoFactorCodeChange = { totpCode = it },
            onSendCode = { sends++ },
            onVerify = { verifications++ },
            onBack = {},
            resendSeconds = 0,
            isCodeSent = codeSent,
            isResending = false,
            isSubmitting = submitting,
        )
    }

    /**
     * Scrolls first so the click reaches the button even when it sits outside the visible area of
     * the test window.
     */
    private fun verify() = rule.onNodeWithText("Verify & Confirm").performScrollTo().performClick()

    @Test
    fun verifyNeedsTheSentEmailCodeAndSixCharactersInBothCodes() {
        show()
        // The editable fields are taken in tree order: index 0 is the email code and index 1 is
        // the authenticator code.
        val fields = rule.onAllNodes(hasSetTextAction())
        // The email code takes letters; the authenticator code keeps only digits.
        fields[0].performTextInput("ab12cd")
        // The 'x' is dropped, so the authenticator code holds only the five digits "12345".
        fields[1].performTextInput("12x345")
        // Waits for the onValueChange callbacks to update the state before it is read.
        rule.waitForIdle()
        assertEquals("ab12cd", emailCode)
        assertEquals("12345", totpCode)
        // With only five digits, the click must not reach onVerify.
        verify()
        assertEquals(0, verifications)

        // Appending "6" completes six digits, so the next click counts once.
        fields[1].performTextInput("6")
        rule.waitForIdle()
        assertEquals("123456", totpCode)
        verify()
        assertEquals(1, verifications)

        // A request in flight blocks a second submit.
        submitting = true
        rule.waitForIdle()
        verify()
        assertEquals(1, verifications)
    }

    @Test
    fun beforeTheEmailCodeIsSentOnlyTheSendButtonShowsAndVerifyStaysOff() {
        // State is set before show(), so the first composition already sees an unsent code and two
        // complete codes.
        codeSent = false
        emailCode = "ab12cd"
        totpCode = "123456"
        show()
        rule.onAllNodesWithText("Send code").assertCountEquals(1)
        rule.onNodeWithText("Send code").performClick()
        // Both codes are complete, yet verify stays off because the email code has not been sent.
        verify()
        assertEquals(1, sends)
        assertEquals(0, verifications)
    }

    @Test
    fun theEmailCodeSectionSendsTheCodeWhenSendingIsAllowed() {
        rule.setContent {
            // With codeSent false and canSendCode true, the section must show a working "Send
            // code" button.
            VerificationCodeSection(
                email = "u@mail.example",
                code = "",
                onCodeChange = {},
                codeSent = false,
                resendSeconds = 0,
                canSendCode = true,
                onSendCode = { sends++ },
            )
        }
        rule.onNodeWithText("Send code").performClick()
        assertEquals(1, sends)
    }
}
