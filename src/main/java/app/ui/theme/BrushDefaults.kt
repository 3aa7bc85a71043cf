package app.ui.theme

import graphics.Brush
import graphics.BrushFactory
import graphics.ColorStop

object BrushDefaults {

    /**
     * Builds a new brush on each call, from primary and secondary at 9% alpha.
     */
    fun buildGradientBrush(): Brush =
        BrushFactory.Companion.gradient(
            listOf(
                ColorStop(ColorStop.withAlpha(AppColors.primary, 0.09f)),
                ColorStop(ColorStop.withAlpha(AppColors.secondary, 0.09f))
            )
        )
}
