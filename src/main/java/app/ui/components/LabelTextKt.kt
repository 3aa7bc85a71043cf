/*
 * Renders a required-field label: an asterisk followed by the label text in one full-width row,
 * both drawn in the same color and body-large style.
 */
@file:JvmName("LabelTextKt")

package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import androidx.compose.material3.Text

@Composable
@JvmName("asteriskLabel")
fun asteriskLabel(label: String, modifier: Modifier = Modifier, color: Color = AppColors.primary, size: Float = 3f) {

    // The gap between asterisk and text is size in dp, so the default 3f gives a 3.dp gap; Top
    // alignment keeps the asterisk beside the first line when the label wraps.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(size.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = "*", color = color, style = TextStyles.bodyLarge
        )
        // Filling the width left after the asterisk makes a long label wrap within that space,
        // start-aligned, instead of pushing the row wider.
        Text(
            text = label,
            modifier = Modifier.fillMaxWidth(),
            color = color,
            textAlign = TextAlign.Start,
            style = TextStyles.bodyLarge
        )
    }
}
