/*
 * Holds fixed sizes, colours and text styles for selection sheets and picker rows, and builds
 * settings objects from them on demand. defaultStyle packs the shared fields below into a
 * SelectionSheetSettings, while defaultPickerItemSettings uses its own literals.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles

object ThemeDefaults {

    @Composable
    fun defaultStyle(): SelectionSheetSettings {
        // The arguments are positional, so their order must match the SelectionSheetSettings
        // constructor. 0.56f is the only value not taken from the fields below.
        return SelectionSheetSettings(
            startPadding,
            0.56f,
            borderWidth,
            endPadding,
            backgroundColor,
            contentColor,
            elevation,
            spacing,
            iconSize,
            itemSpacing,
            fontFamily,
            textColor,
            cornerRadius,
            minHeight,
        )
    }

    /** Row settings of the pickers: the sizes and styles a TextFieldLayout row uses by default. */
    @Composable
    fun defaultPickerItemSettings(): PickerItemSettings = PickerItemSettings(
        AppDimens.spacingLarge,
        AppDimens.spacingSmall,
        AppDimens.spacingSmall,
        40.dp,
        28.dp,
        4.dp,
        24.dp,
        TextStyles.body,
        AppColors.surface,
        TextStyles.caption,
        0.6f,
    )

    val backgroundColor = Color(0x40282420)

    val contentColor    = AppColors.primary

    val textColor        = AppColors.text

    val fontFamily    = TextStyles.body

    val cornerRadius       = 24.dp

    val topPadding       = 20.dp

    val startPadding       = 15.dp

    val endPadding       = 18.dp

    val borderWidth    = 0.dp

    /**
     * elevation, and through it minHeight, both resolve to borderWidth, so all three are 0.dp.
     * itemSpacing likewise equals spacing, which is 16.dp.
     */
    val elevation         = borderWidth

    val spacing = 16.dp

    val itemSpacing = spacing

    val iconSize = 45.dp

    val minHeight           = elevation
}
