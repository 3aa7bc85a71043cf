/*
 * Drives SelectionField and OtpInput in a Compose test rule on Robolectric, holding each field's
 * text in remembered state so that typing recomposes the field as a screen would. Every check goes
 * through the semantics tree by visible text, so changing a label, an error or the required
 * message string changes what these checks find.
 */
package app.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FieldsTest {
    @get:Rule
    val rule = createComposeRule()

    // The label stands in the empty field, moves above the typed value, and an error shows under
    // the field.
    @Test
    fun textFieldShowsItsLabelTheTypedValueAndTheError() {
        rule.setContent {
            // The value lives in state that onValueChange writes back; without it the field would
            // stay empty and the typed text would never show.
            var text by remember { mutableStateOf("") }
            SelectionField(
                text = text,
                onValueChange = { text = it },
                label = "Email",
                error = if (text.contains('@')) null else "Enter a valid email",
            )
        }
        rule.onNodeWithText("Email").assertIsDisplayed()
        rule.onNodeWithText("Enter a valid email").assertIsDisplayed()

        // The input goes to the one node with a set-text action rather than to the label text.
        rule.onNode(hasSetTextAction()).performTextInput("me@example.com")

        rule.onNodeWithText("Email").assertIsDisplayed()
        rule.onNodeWithText("me@example.com").assertIsDisplayed()
        rule.onNodeWithText("Enter a valid email").assertDoesNotExist()
    }

    // An empty required field shows the required message once it is focused.
    @Test
    fun emptyFieldWithValidationShowsTheRequiredMessageOnFocus() {
        rule.setContent {
            SelectionField(text = "", onValueChange = {}, label = "City", validateEmpty = true)
        }
        // Before focus nothing is shown, even though the text is empty; clicking the label is what
        // focuses the field.
        rule.onNodeWithText("This field is required").assertDoesNotExist()
        rule.onNodeWithText("City").performClick()
        rule.onNodeWithText("This field is required").assertIsDisplayed()
    }

    // The OTP field keeps only digits, unless it is alphanumeric, and shows each one in a cell.
    @Test
    fun otpInputTakesOnlyDigits() {
        val codes = mutableListOf<String>()
        rule.setContent {
            var code by remember { mutableStateOf("") }
            // codes records every value passed out, so its last entry is the filtered code.
            OtpInput(code, { code = it; codes += it })
        }
        // The typed text mixes in a letter and a hyphen; OtpInput passes on 123, dropping both.
        rule.onNode(hasSetTextAction()).performTextInput("1a2-3")

        assertEquals("123", codes.last())
        rule.onNodeWithText("1").assertIsDisplayed()
        rule.onNodeWithText("3").assertIsDisplayed()
        rule.onNodeWithText("a").assertDoesNotExist()
    }
}
