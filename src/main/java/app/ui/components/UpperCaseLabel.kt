/*
 * Shows a single line of centered overline-styled text in the primary color, upper-casing it first
 * when asked.
 */
package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import java.util.Locale

/** Centered label text, optionally upper-cased */
@Composable
fun UpperCaseLabel(
    uppercase: Boolean,
    text: String,
    modifier: Modifier,
) {
        // Locale.ROOT makes the case mapping independent of the device language, so a Turkish
        // locale still maps i to I, not to a dotted capital.
        val displayText = if (uppercase) text.uppercase(Locale.ROOT) else text
        Text(
            text = displayText,
            modifier = modifier,
            color = AppColors.primary,
            textAlign = TextAlign.Center,
            style = TextStyles.overline,
        )
    }
