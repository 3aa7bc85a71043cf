/*
 * Draws a single-line label as centred text on a rounded fillColor background, padded 10dp
 * horizontally and 5dp vertically. The padding follows the background in the chain, so the fill
 * also covers the padded area. The file-level JvmName makes its functions compile into a class
 * named TextLabel.
 */
@file:JvmName("TextLabel")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.DimensionDefaults
import app.ui.theme.TextStyles

@Composable
@JvmName("showLabel")
internal fun showLabel(
    modifier: Modifier,
    label: String,
    fillColor: Color,
    textColor: Color = AppColors.labelText,
    textStyle: TextStyle = TextStyles.label
) {
    Box(
        modifier = modifier
            .background(fillColor, DimensionDefaults.cornerMedium)
            .padding(
                horizontal = 10.dp,
                vertical = 5.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The text spans the box's full width, so TextAlign.Center centres it despite the box's
        // TopStart alignment; maxLines = 1 keeps long labels on one line.
        Text(
            text = label,
            color = textColor,
            style = textStyle,
            textAlign = TextAlign.Center,
            maxLines = 1,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
