/*
 * Builds a new card gradient brush on each call, from primary to secondary, both at 9% alpha.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Brush

object BrushDefaults {

    fun cardGradient(): Brush =
        Brush.linearGradient(
            listOf(
                AppColors.primary.copy(alpha = 0.09f),
                AppColors.secondary.copy(alpha = 0.09f)
            )
        )
}
