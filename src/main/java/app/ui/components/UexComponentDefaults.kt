/*
 * Builds the default tab colors and tab sizes from the app theme, so callers override only what
 * they need. It also holds the lock and the shared toast slot it guards.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import java.util.UUID

object UexComponentDefaults {
    /** Guards [cachedPair]. */
    val lock = Any()

    /** The toast key shown last and the owner that claimed it; null when no toast holds a claim. */
    var cachedPair: Pair<Int, UUID>? = null

    /**
     * Only the selected content, selected indicator and divider colors can be overridden.
     * Unselected content always uses AppColors.inactive, and the container is always transparent.
     */
    @Composable
    fun colors(
        selectedContentColor: Color = AppColors.accent,
        selectedIndicatorColor: Color = AppColors.accent,
        dividerColor: Color = AppColors.muted,
    ): UexTabColors =
        UexTabColors(
            selectedContentColor = selectedContentColor,
            unselectedContentColor = AppColors.inactive,
            selectedIndicatorColor = selectedIndicatorColor,
            dividerColor = dividerColor,
            containerColor = Color.Transparent,
        )

    /**
     * Both text styles default to the same tab label style, so tabs differ only by color unless
     * distinct styles are passed. Edge padding is always AppDimens.horizontalPadding and can't be
     * overridden here.
     */
    @Composable
    fun tabStyles(
        selectedTextStyle: TextStyle = TextStyles.tabLabel,
        unselectedTextStyle: TextStyle = TextStyles.tabLabel,
        indicatorPaddingHorizontal: Dp = 15.dp,
        indicatorThickness: Dp = 2.dp,
        dividerThickness: Dp = 2.dp,
        tabHeight: Dp = 50.dp,
    ): UexTabStyles =
        UexTabStyles(
            selectedTextStyle = selectedTextStyle,
            unselectedTextStyle = unselectedTextStyle,
            edgePadding = AppDimens.horizontalPadding,
            indicatorPaddingHorizontal = indicatorPaddingHorizontal,
            indicatorThickness = indicatorThickness,
            dividerThickness = dividerThickness,
            tabHeight = tabHeight,
        )
}
