/*
 * Produces a composable badge lambda that shows a plus sign followed by a count, drawn as a
 * bordered, tinted pill.
 */
package app.savings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles

/**
 * For extraCount 3 the text reads "+3"; the border and background fill the whole 23dp height, and
 * the 6dp by 5dp padding applies inside them.
 */
fun CountLabel(extraCount: Int): @Composable () -> Unit = {
    Text(
        text = "+$extraCount",
        modifier = Modifier
            .height(23.dp)
            .border(1.dp, AppColors.border, AppShapes.badge)
            .background(AppColors.badgeBackground, AppShapes.badge)
            .padding(horizontal = 6.dp, vertical = 5.dp),
        color = AppColors.textSecondary,
        style = TextStyles.bodyLarge
    )
}
