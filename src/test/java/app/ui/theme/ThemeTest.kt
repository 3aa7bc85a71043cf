package app.ui.theme

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeTest {
    @get:Rule
    val rule = createComposeRule()

    // Every screen's text goes through the app font family, whose fonts are pinned resource ids;
    // a font that does not resolve fails the composition.
    @Test
    fun textInTheAppTypographyLoadsItsFonts() {
        rule.setContent {
            MaterialTheme(typography = TypefaceDefaults.textStyleDefault) {
                Column {
                    Text("Balance")
                    Text("Wallets", style = TextStyles.titleLarge)
                    Text("Ticket", style = AppTypography.Headline)
                }
            }
        }
        rule.onNodeWithText("Balance").assertIsDisplayed()
        rule.onNodeWithText("Wallets").assertIsDisplayed()
        rule.onNodeWithText("Ticket").assertIsDisplayed()
    }
}
