/*
 * Shows two labels side by side in one full-width row, splitting the width between them by the
 * weights in arrangeProps.
 */
@file:JvmName("SplitLabelRow")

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
import androidx.compose.material3.Text
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

/**
 * With the default 0.4f to 0.6f and the 10 dp spacing, a 310 dp row leaves 300 dp for the texts:
 * 120 dp for first and 180 dp for second.
 */
@Composable
@JvmName("SplitLabels")
fun SplitLabels(
    modifier: Modifier = Modifier,
    first: String,
    second: String,
    arrangeProps: Pair<Float, Float> = 0.4f to 0.6f,
    color: Color = AppColors.textPrimary
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The first label always uses textPrimary, so the color parameter only affects the second
        // label.
        Text(
            text = first,
            modifier = Modifier.weight(arrangeProps.first),
            color = AppColors.textPrimary,
            textAlign = TextAlign.Start,
            style = TextStyles.titleSmall
        )
        Text(
            text = second,
            modifier = Modifier.weight(arrangeProps.second),
            color = color,
            textAlign = TextAlign.Start,
            style = TextStyles.titleMedium
        )
    }
}
