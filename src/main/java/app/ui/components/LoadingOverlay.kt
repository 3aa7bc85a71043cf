/*
 * Covers the whole available area with a translucent scrim, 45% black by default, and centres an
 * accent-coloured ProgressBar in it.
 */
@file:JvmName("LoadingOverlay")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors
import androidx.compose.ui.unit.dp

@Composable
@JvmName("showSpinner")
fun showSpinner(
    visible: Boolean,
    modifier: Modifier = Modifier,
    color: Color = Color.Black.copy(alpha = 0.45f)
) {
    // Returning early leaves the overlay out of composition entirely instead of drawing it
    // transparent.
    if (!visible) return
    Box(
        modifier.fillMaxSize().background(color),
        contentAlignment = Alignment.Center
    ) {
        ProgressBar(size = 46.dp, strokeWidth = 6.dp, color = AppColors.accent)
    }
}
