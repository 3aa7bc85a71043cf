/*
 * Builds the app's Material color scheme from AppColors, filling the remaining roles from
 * Material's dark defaults. It also provides the composable wrapper that applies this scheme with
 * TypefaceDefaults' typography. drawInPreview is the entry point and drawContainer forwards to it.
 * The scheme is built once, when the object initializes.
 */
package app.ui.theme

import android.view.View
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components.DeferredAction

/** How far the pager header image is shifted down at draw time. */
val ImageOffset: Dp = 24.dp

/** Space kept free under the pager header image. */
val ImageBottomPadding: Dp = 56.dp

object ThemeStyles {

    /**
     * Holds the ColorScheme that drawInPreview passes to MaterialTheme.
     */
    val defaultTextStyle: ColorScheme

    // Material's dark defaults fill the roles that AppColors does not set.
    private val ColorPalette = darkColorScheme()

    init {
        // The arguments are positional and follow ColorScheme's constructor order, so
        // AppColors.background in second place serves as onPrimary. Inserting or moving one
        // argument shifts every role after it.
        defaultTextStyle = ColorScheme(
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
        val surfaceTone = Color(4294244090L)
        val accent = AppColors.accent
        lightColorScheme(
            primary = AppColors.primary,
            onPrimary = AppColors.background,
            secondary = AppColors.secondary,
            onSecondary = accent,
            tertiary = AppColors.tertiary,
            background = surfaceTone,
            onBackground = Color(4278851112L),
            surface = accent,
            onSurface = Color(4278851112L),
            surfaceVariant = Color(4293060848L),
            onSurfaceVariant = Color(4284245616L),
            error = AppColors.error,
            onError = accent,
            outline = Color(856299048),
        )
    }

    @Composable
    @JvmStatic
    fun drawInPreview(content: @Composable () -> Unit) {
        val view: View = LocalView.current
        // isInEditMode is true in layout preview; there the DeferredAction is skipped and only the
        // theme is applied.
        if (!view.isInEditMode) {
            // remember keyed on view creates one DeferredAction per host view, and SideEffect
            // invokes it after every successful composition, not just the first.
            val action = remember(view) { DeferredAction(1, view) }
            SideEffect { action.invoke() }
        }
        MaterialTheme(
            colorScheme = defaultTextStyle,
            typography = TypefaceDefaults.textStyleDefault,
            content = content,
        )
    }

    /**
     * Passes content straight to drawInPreview, so the scheme and typography are the ones set
     * there.
     */
    @Composable
    @JvmStatic
    fun drawContainer(isDarkTheme: Boolean = true, content: @Composable () -> Unit) =
        drawInPreview(content)
}
