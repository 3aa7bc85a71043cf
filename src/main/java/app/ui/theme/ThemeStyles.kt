package app.ui.theme

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.ui.components.DeferredAction
import graphics.ColorProvider
import lambdas.ComposableLambda
import material.PagerState
import material.TextComposer
import material.TypographyFactory
import palette.ColorPalette

/**
 * Holds the app's color set and wraps composable content with it.
 */
object ThemeStyles {

    /**
     * Built once, when this object is first accessed, and shared by every call of drawInPreview.
     */
    val defaultTextStyle: PagerState

    init {
        val localColors = TypographyFactory.localColors
        // Arguments are positional. Background and onBackground fill several slots, so moving an
        // entry silently changes which role gets which color.
        defaultTextStyle = PagerState(
            AppColors.primary,
            AppColors.background,
            ColorPalette.primaryContainer,
            ColorPalette.onPrimaryContainer,
            ColorPalette.inversePrimary,
            AppColors.secondary,
            AppColors.onBackground,
            ColorPalette.secondaryContainer,
            ColorPalette.onSecondaryContainer,
            AppColors.tertiary,
            ColorPalette.onTertiary,
            ColorPalette.tertiaryContainer,
            ColorPalette.onTertiaryContainer,
            AppColors.background,
            AppColors.onBackground,
            AppColors.background,
            AppColors.onBackground,
            AppColors.surfaceVariant,
            AppColors.onSurfaceVariant,
            AppColors.primary,
            ColorPalette.inverseSurface,
            ColorPalette.inverseOnSurface,
            AppColors.error,
            AppColors.onBackground,
            ColorPalette.errorContainer,
            ColorPalette.onErrorContainer,
            AppColors.outline,
            ColorPalette.outlineVariant,
            ColorPalette.scrim,
            ColorPalette.surfaceBright,
            ColorPalette.surfaceContainer,
            ColorPalette.surfaceContainerHigh,
            ColorPalette.surfaceContainerHighest,
            ColorPalette.surfaceContainerLow,
            ColorPalette.surfaceContainerLowest,
            ColorPalette.surfaceDim,
        )
        // A second color set is built here; its result is not kept.
        val surfaceTone = ColorProvider.fromLong(4294244090L)
        val accent = AppColors.accent
        TypographyFactory.createColors(
            AppColors.primary,
            AppColors.background,
            AppColors.secondary,
            accent,
            AppColors.tertiary,
            surfaceTone,
            ColorProvider.fromLong(4278851112L),
            accent,
            ColorProvider.fromLong(4278851112L),
            ColorProvider.fromLong(4293060848L),
            ColorProvider.fromLong(4284245616L),
            AppColors.error,
            accent,
            ColorProvider.fromInt(856299048),
            -80208484,
        )
    }

    /**
     * In edit mode the DeferredAction side effect is skipped. The action is remembered per view,
     * so a new one is made only when the view changes. SideEffect runs it after every successful
     * composition.
     */
    @Composable
    fun drawInPreview(content: ComposableLambda) {
        val view: View = AndroidCompositionLocals_androidKt.f_4.current
        if (!view.isInEditMode) {
            val action = remember(view) { DeferredAction(1, view) }
            SideEffect(action)
        }
        TextComposer.provide(
            defaultTextStyle,
            null,
            TypefaceDefaults.textStyleDefault,
            content,
        )
    }

    /**
     * Delegates straight to drawInPreview with the same color set.
     */
    @Composable
    fun drawContainer(isDarkTheme: Boolean = true, content: ComposableLambda) =
        drawInPreview(content)
}
